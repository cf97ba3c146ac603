/*
 * Shows one drug's details, loaded on a worker thread, together with a paged grid of similar
 * drugs. onCreate checks connectivity first. With a network it shows the info layout and starts
 * LoadDetailTask; without one it shows the error layout, hides edit and attaches a retry listener.
 * The similar drugs are split into pages of six. setupPager fills page one, onPageSelected
 * rebuilds the grid of whichever page becomes current, and initDots creates one indicator dot per
 * page while selectDot keeps currentPage in step. setupPager has to run before initDots or any
 * page change, because both read pageViews.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.DrugInfo;
import model.MyDrugInfo;
import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.quickcheck.ProductDetailActivity;
import com.qw.android.adapter.MyViewPagerAdapter;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.ImagePathUtil;
import com.qw.android.util.NetworkUtil;
import com.android.medicine.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品详情
 */
public class DrugDetailActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	/**
	 * Page positions compared against ViewPager positions and used to index pageViews.
	 */
	private static final int FIRST_INDEX = 0;
	private static final int SECOND_INDEX = 1;
	private static final int THIRD_INDEX = 2;
	private static final int FOURTH_INDEX = 3;
	
	private Button backBtn;
	private TextView editTv;
	private TextView lookProductDetailTv;
	TextView nameTv;
	TextView sourceTv;
	ImageView typeOneImg;
	TextView typeOneTv;
	ImageView typeTwoImg;
	TextView typeTwoTv;
	LinearLayout typeLayout;
	LinearLayout infoLayout;
	LinearLayout abnormalNetworkLayout;
	TextView userTv;
	TextView methodTv;
	LinearLayout productEffectLayout;
	TextView productEffectTv;
	RelativeLayout moreRl;
	private ImageView moreImg;
	LinearLayout similarLayout;

	MyDrugInfo drugInfo;
	String sourceFlag;
	boolean isLoaded;
	ViewPager pager; // 页卡内容
	private List<View> pageViews; // Tab页面列表
	private MyGridView pageGrid;
	private ImageView[] dotImages;
	private int currentPage;// 当前页
	/**
	 * Both request URLs are built from apiServerUrl once, when the activity object is created.
	 */
	String productDetailUrl = apiServerUrl + "box/getBoxProductDetail";
	String similarDrugUrl = apiServerUrl + "box/similarDrug";
	/**
	 * The pager reads this list six entries per page, so its order decides which page each drug
	 * appears on.
	 */
	ArrayList<DrugInfo> similarDrugs = new ArrayList<DrugInfo>();
	Handler uiHandler = new UiHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drugdetail);
		initViews();
		// Each branch sets both layouts, so exactly one of the info and error panels is visible.
		if (NetworkUtil.isNetworkAvailable(this)) {
			abnormalNetworkLayout.setVisibility(View.GONE);
			infoLayout.setVisibility(View.VISIBLE);
			loadDrugDetail();
		} else {
			abnormalNetworkLayout.setVisibility(View.VISIBLE);
			editTv.setVisibility(View.GONE);
			infoLayout.setVisibility(View.GONE);
			abnormalNetworkLayout.setOnClickListener(new AbnormalNetworkClickListener(this));
		}
	}

	private void initViews() {
		backBtn = (Button) findViewById(R.id.back);
		backBtn.setOnClickListener(this);
		editTv = (TextView) findViewById(R.id.editTv);
		editTv.setOnClickListener(this);
		lookProductDetailTv = (TextView) findViewById(R.id.lookProductDetailTv);
		lookProductDetailTv.setOnClickListener(this);
		nameTv = (TextView) findViewById(R.id.nameTv);
		sourceTv = (TextView) findViewById(R.id.sourceTv);
		typeOneImg = (ImageView) findViewById(R.id.iv_type1);
		typeLayout = (LinearLayout) findViewById(R.id.type_layout);
		typeOneTv = (TextView) findViewById(R.id.tv_type1);
		typeTwoImg = (ImageView) findViewById(R.id.iv_type2);
		typeTwoTv = (TextView) findViewById(R.id.tv_type2);
		userTv = (TextView) findViewById(R.id.userTv);
		methodTv = (TextView) findViewById(R.id.methodTv);
		productEffectLayout = (LinearLayout) findViewById(R.id.productEffectLl);
		productEffectTv = (TextView) findViewById(R.id.productEffectTv);
		applyEllipsize(productEffectTv);
		moreRl = (RelativeLayout) findViewById(R.id.moreRl);
		moreRl.setOnClickListener(this);
		moreImg = (ImageView) findViewById(R.id.moreImg);
		similarLayout = (LinearLayout) findViewById(R.id.similarLl);
		infoLayout = (LinearLayout) findViewById(R.id.ll_drugdetail_info);
		abnormalNetworkLayout = (LinearLayout) findViewById(R.id.abnormal_network);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			// Back opens MyDrugListActivity with the "out" animation rather than just finishing.
			startActivityWithAnim(this, MyDrugListActivity.class, true, "out");
			break;
		case R.id.editTv:
			// drugInfo stays null until detail loading has set it, so editing is refused with a
			// toast before then.
			if (drugInfo != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("flg", drugInfo);
				startActivityWithExtras(this, AddOrEditDrugActivity.class, true, "in", bundle);
			} else {
				showShortToast("内容为空，无法编辑");
			}
			break;
		case R.id.lookProductDetailTv:
			// A missing or empty productId counts as "product does not exist".
			String productId = drugInfo != null ? drugInfo.getProductId() : null;
			if (productId != null && !productId.equals("")) {
				Bundle bundle = new Bundle();
				bundle.putString("productId", productId);
				bundle.putString("from", "DrugDetailActivity");
				startActivityWithExtras(this, ProductDetailActivity.class, false, "in", bundle);
			} else {
				showShortToast("此商品不存在");
			}
			break;
		case R.id.moreRl:
			// Toggles the effect text. If its max-line value reads as 5 (collapsed), it expands to
			// 100 lines and shows the up icon. Otherwise it collapses to 5 lines, restores the
			// more icon and returns early so the up icon below is not applied.
			if (getMaximumLength(productEffectTv) == 5) {
				productEffectTv.setMaxLines(100);
				productEffectTv.setMinLines(0);
			} else {
				productEffectTv.setMaxLines(5);
				moreImg.setImageResource(R.drawable.more_text);
				return;
			}
			moreImg.setImageResource(R.drawable.more_text_up);
			break;
		}
	}

	final void loadDrugDetail() {
		// The "flg" extra is stored before the task starts, so the worker can read sourceFlag.
		this.sourceFlag = getIntent().getStringExtra("flg");
		// The dialog is shown on the UI thread before the worker thread starts.
		loadingDialog.show();
		new Thread(new LoadDetailTask(this)).start();
	}

	final void loadSimilarDrugs() {
		// Without a connection nothing happens: no dialog is shown and no thread is started.
		if (checkNetworkConnected()) {
			loadingDialog.show();
			new Thread(new LoadSimilarDrugsTask(this)).start();
		}
	}

	/**
	 * 设置页卡
	 */
	void setupPager(int pageCount) {
		// 将页卡内容一页一页逐个加入到页卡列表中
		pageViews = new ArrayList<View>();
		// Every page inflates the same grid layout; only the adapter set on it differs.
		for (int i = 0; i < pageCount; i++) {
			pageViews.add(LayoutInflater.from(this).inflate(
					R.layout.gridview_viewpager, null));
		}

		// 将所有页卡加入到ViewPager中
		pager = (ViewPager) findViewById(R.id.viewpager);
		MyViewPagerAdapter pagerAdapter = new MyViewPagerAdapter(pageViews);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		// Both specs are UNSPECIFIED with size 0, so measure lets the pager size itself to its
		// content. The same specs are handed to the layout listener.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		pager.measure(w, h);
		pager.getViewTreeObserver().addOnGlobalLayoutListener(
				new GlobalLayoutListener(this, w, h));

		pageGrid = (MyGridView) pageViews.get(FIRST_INDEX).findViewById(R.id.gridView);
		// 设置第1页的数据
		ArrayList<DrugInfo> data = new ArrayList<DrugInfo>();
		int tempCount = 0;
		// The first page holds at most six drugs. With 9 similar drugs it shows indices 0 to 5.
		if (similarDrugs.size() > 6) {
			tempCount = 6;
		} else {
			tempCount = similarDrugs.size();
		}
		for (int i = 0; i < tempCount; i++) {
			data.add(similarDrugs.get(i));
		}
		DrugDetailActivity.SimilarDrugAdapter adapter = new DrugDetailActivity.SimilarDrugAdapter(this, data);
		pageGrid.setAdapter(adapter);
		pager.setCurrentItem(FIRST_INDEX);
	}

	final void initDots() {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll);
		// One dot is made per page. pageCount must be at least 1, or the dotImages[0] access below
		// fails.
		dotImages = new ImageView[pageViews.size()];
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// 每个页卡生成一个广告点
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(R.drawable.dot_main);
			imageView.setClickable(true);
			imageView.setPadding(0, 0, 15, 0);
			imageView.setLayoutParams(mParams);
			linearLayout.addView(imageView);
			dotImages[i] = imageView;
			// 默认都设为灰色
			dotImages[i].setEnabled(true);
			// 给每个广告点设置tag
			dotImages[i].setTag(i);
		}
		currentPage = 0;
		// A disabled dot marks the current page, so page 0 starts out selected.
		dotImages[currentPage].setEnabled(false);
	}

	/**
	 * 选中广告当前的广告点
	 * 
	 * @param position
	 */
	private void selectDot(int position) {
		// Positions outside the page range are ignored, which leaves currentPage unchanged.
		if (position < 0 || position > pageViews.size() - 1) {
			return;
		}
		// The new dot is disabled (selected) and the old one re-enabled, then currentPage is moved
		// forward.
		dotImages[position].setEnabled(false);
		dotImages[currentPage].setEnabled(true);
		currentPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		selectDot(position);
		// Each selection swaps pageGrid to the grid inside the selected page.
		pageGrid = (MyGridView) pageViews.get(position).findViewById(R.id.gridView);
		// 设置数据
		ArrayList<DrugInfo> data = new ArrayList<DrugInfo>();
		// Page 0 takes indices 0 to min(6, size)-1. Page 1 takes every index from 6 to the end, so
		// 14 drugs give it indices 6 to 13, eight items. Any later page gets an empty list.
		if (position == FIRST_INDEX) {
			int tempCount = 0;
			if (similarDrugs.size() > 6) {
				tempCount = 6;
			} else {
				tempCount = similarDrugs.size();
			}
			for (int i = position * 6; i < tempCount; i++) {
				data.add(similarDrugs.get(i));
			}
		} else if (position == SECOND_INDEX) {
			for (int i = position * 6; i < similarDrugs.size(); i++) {
				data.add(similarDrugs.get(i));
			}
		}
		// A fresh adapter, with its own ImageLoader, is created on every page selection.
		DrugDetailActivity.SimilarDrugAdapter adapter = new DrugDetailActivity.SimilarDrugAdapter(this, data);
		pageGrid.setAdapter(adapter);
	}

	/**
	 * Grid adapter over a fixed list that binds each drug's image and name into a cell and
	 * attaches a click listener for that position.
	 */
	class SimilarDrugAdapter extends BaseAdapter {

		private ImageLoader imageLoader;
		private Context context;
		ArrayList<DrugInfo> drugs;

		public SimilarDrugAdapter(Context context, ArrayList<DrugInfo> drugs) {
			this.context = context;
			imageLoader = new ImageLoader(context);
			this.drugs = drugs;
		}

		@Override
		public int getCount() {
			return drugs.size();
		}

		@Override
		public Object getItem(int position) {
			return drugs.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the item id; the items carry no stable id.
			return position;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			// Recycled cells are reused, so every field below must be reset on each bind.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.gridview_factory_product, null);
			}
			DrugInfo drug = drugs.get(pos);
			final ImageView image = (ImageView) convertView.findViewById(R.id.image);
			// The placeholder is set first, so a recycled cell never keeps the previous drug's
			// picture.
			image.setImageResource(R.drawable.img_default_bg);
			// The URL is imageServerUrl, then the path derived from the drug's image code, then
			// "1.JPG".
			String url = imageServerUrl + ImagePathUtil.toImagePath(drug.getImageCode()) + "1.JPG";
			Bitmap bitmap = imageLoader.loadBitmap(url,
					image, false, 0, 0, new ImageLoadCallback2(this));
			// When loadBitmap returns null, the placeholder stays in place for now.
			if (bitmap != null) {
				image.setImageBitmap(bitmap);
			}

			TextView nameTv = (TextView) convertView.findViewById(R.id.text);
			// getName() must not be null here, or toString() throws.
			nameTv.setText(drug.getName().toString());

			// A new listener is attached on each bind, so a recycled cell reports its current
			// position rather than an old one.
			convertView.setOnClickListener(new SimilarDrugClickListener(this, pos));
			return convertView;
		}
	}

}
