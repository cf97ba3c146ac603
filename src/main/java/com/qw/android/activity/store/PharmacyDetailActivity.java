/*
 * Shows one pharmacy's details, taken from the launching intent's extras, along with a list of its
 * best-selling products. onCreate reads the "pharmacy" and optional "pharmacies" extras, then
 * initViews finds and wires the views, then bindData fills them. initViews must run before
 * bindData because bindData writes to the views it assigns. Every click on back, map, phone, the
 * expand/collapse rows and the list footer arrives at onClick, which dispatches on the view id.
 * Products are fetched on a background thread started by loadProducts, and the helpers get this
 * activity so they can reach its fields such as products, handler and sellWellAdapter.
 */
package com.qw.android.activity.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import model.Pharmacy;
import bo.PharmacyList;
import bo.ProductInfo;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.android.medicine.widget.MyListView;
import com.qw.android.util.AsyncImageLoader;
import com.qw.android.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PharmacyDetailActivity extends BaseActivity {
	private Button backButton;
	private TextView nameText;
	// 介绍tv
	TextView introductionText;
	private TextView mobileText;
	private TextView addressText;
	TextView promotionText;
	private LinearLayout mapLayout; // 地图
	private LinearLayout telephoneLayout;// 拨打电话
	private ImageView authImage;
	private TextView noPromotionText; // 无促销活动
	private TextView moreIntroText;
	private TextView morePromotionText;

	private ImageView introArrow;
	private ImageView promotionArrow;
	// 介绍
	private LinearLayout introductionLayout;
	/** 介绍查看更多 */
	LinearLayout introductionMoreLayout;
	// 促销
	private LinearLayout promotionLayout;
	/** 促销查看更多 */
	LinearLayout promotionMoreLayout;

	// 热销商品
	LinearLayout sellWellLayout;
	// 热销商品列表view
	MyListView sellWellListView;
	// 适配器
	SellWellAdapter sellWellAdapter;
	// 更多
	View footerView;
	private RelativeLayout moreParent;
	private boolean loading = false;
	private boolean refreshing = false;
	private int offset = 0;
	private int pageSize = 2;
	private int lastOffset = 0;
	private int maxPageSize = 2;
	/**
	 * loadProducts stops once currentPage exceeds totalPages; both start at 1, so the first call
	 * passes this check.
	 */
	int currentPage = 1;
	int totalPages = 1;

	Pharmacy pharmacy;

	/**
	 * Backs SellWellAdapter; loadProducts refuses to fetch once this holds 20 or more entries.
	 */
	List<ProductInfo> products = new ArrayList<ProductInfo>();

	/**
	 * The list is forwarded to the map screen and replaced by its result in onActivityResult.
	 */
	private PharmacyList pharmacies;
	private List<Pharmacy> pharmacyList = new ArrayList<Pharmacy>();

	/**
	 * Built once from serverUrl when the class loads; loadProducts rebuilds it after loadConfig if
	 * serverUrl was still null.
	 */
	static String sellWellProductsUrl = serverUrl
			+ "/pharmacy/fetchSellWellProducts";

	/**
	 * onResume and onPause make paired MobclickAgent calls so the analytics agent can time this
	 * screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Created during field initialisation with this activity; the list footer click sends it
	 * message 1050.
	 */
	Handler handler = new PharmacyDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pharmacy_detail);

		// The launching intent must carry extras with a "pharmacy" entry, because bindData uses it
		// without a null check.
		pharmacy = (Pharmacy) getIntent().getExtras().getSerializable(
				"pharmacy");

		// "pharmacies" is optional; when it is absent, pharmacyList stays the empty list.
		pharmacies = (PharmacyList) getIntent().getExtras().getSerializable(
				"pharmacies");
		if (pharmacies != null) {
			System.out.println("list sizei " + pharmacies.getPharmacies().size());
			pharmacyList = pharmacies.getPharmacies();
		}
		initViews();
		bindData();
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.pharmacy_detail__back_btn);
		// Every listener set here is this activity, so clicks land in onClick and are told apart
		// by id.
		backButton.setOnClickListener(this);
		mapLayout = (LinearLayout) findViewById(R.id.map_layout);
		telephoneLayout = (LinearLayout) findViewById(R.id.telephone_layout);
		mapLayout.setOnClickListener(this);
		telephoneLayout.setOnClickListener(this);

		moreIntroText = (TextView) findViewById(R.id.more_intro_text);
		introArrow = (ImageView) findViewById(R.id.more_intro_arrow);
		morePromotionText = (TextView) findViewById(R.id.more_promotion_text);
		promotionArrow = (ImageView) findViewById(R.id.more_promotion_arrow);

		authImage = (ImageView) findViewById(R.id.pharmacy_detail_auth_img);
		nameText = (TextView) findViewById(R.id.pharmcy_detail_name_text);
		introductionText = (TextView) findViewById(R.id.pharmacy_detail_introduction_text);
		mobileText = (TextView) findViewById(R.id.pharmcy_detail_mobile_text);
		addressText = (TextView) findViewById(R.id.pharmacy_detail_address_text);
		noPromotionText = (TextView) findViewById(R.id.no_promotion_msg_text);
		promotionText = (TextView) findViewById(R.id.pharmacy_detail_promotion_msg_text);

		introductionLayout = (LinearLayout) findViewById(R.id.pharmacy_detail_introduction_layout);
		introductionMoreLayout = (LinearLayout) findViewById(R.id.pharmacy_detail_introduction_more_layout);
		introductionMoreLayout.setOnClickListener(this);
		promotionLayout = (LinearLayout) findViewById(R.id.pharmacy_detail_promotion_layout);
		promotionMoreLayout = (LinearLayout) findViewById(R.id.pharmacy_detail_promotion_more_layout);
		promotionMoreLayout.setOnClickListener(this);

		// Each listener gets this activity so it can reach the text views and more-rows set up
		// here.
		introductionText.getViewTreeObserver().addOnGlobalLayoutListener(
				new IntroLayoutListener(this));

		promotionText.getViewTreeObserver().addOnGlobalLayoutListener(
				new PromotionLayoutListener(this));

		sellWellLayout = (LinearLayout) findViewById(R.id.sell_well_products_layout);
		sellWellListView = (MyListView) findViewById(R.id.sell_well_product_listview);
		footerView = getLayoutInflater().inflate(
				R.layout.medical_search_more_2, null);
		moreParent = (RelativeLayout) footerView.findViewById(R.id.more_parent);
		moreParent.setOnClickListener(this);

		// Added before setAdapter, which older ListView versions require before a footer can be
		// shown.
		sellWellListView.addFooterView(footerView);
		sellWellAdapter = new SellWellAdapter();
		sellWellListView.setAdapter(sellWellAdapter);
		sellWellListView.setOnItemClickListener(new ProductItemClickListener(
				this));
	}

	/**
	 * Reads the TextView's private mMaximum field by reflection. It returns 0 when reflection
	 * throws, for example when a platform's TextView class declares no such field.
	 */
	private int readMaxLines(TextView tv) {
		int maxLines = 0;
		try {
			Field field = tv.getClass().getDeclaredField("mMaximum");
			if (field != null) {
				field.setAccessible(true);
				maxLines = field.getInt(tv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return maxLines;
	}

	private void bindData() {
		nameText.setText(pharmacy.getName());
		// A null introduction becomes an empty string; other values are trimmed.
		introductionText.setText(pharmacy.getIntroduction() != null ? pharmacy
				.getIntroduction().trim() : "");
		// A null, empty or literal "null" mobile number all show no_mobile_msg; onClick compares
		// against this same text to decide whether to dial.
		mobileText.setText((pharmacy.getMobile() == null || pharmacy.getMobile().equals("")) ? getResources().getString(R.string.no_mobile_msg) : (pharmacy.getMobile().equals("null") ? getResources().getString(R.string.no_mobile_msg) : pharmacy.getMobile()));
		// An address that is null or empty shows no_address_msg instead.
		addressText.setText((pharmacy.getAddress() == null || pharmacy.getAddress().equals("")) ? getResources().getString(R.string.no_address_msg) : pharmacy.getAddress());
		promotionText.setText(pharmacy.getPromotion());
		// 热销商品
		loadProducts();

		// getAuthFlag must be non-null; "0" hides the badge and any other value shows it.
		if (pharmacy.getAuthFlag().equals("0")) {
			authImage.setVisibility(View.GONE);
		} else {
			authImage.setVisibility(View.VISIBLE);
		}
		// 促销信息
		if (pharmacy.getPromotion() == null
				|| pharmacy.getPromotion().equals("")) {
			noPromotionText.setVisibility(View.VISIBLE);
			promotionLayout.setVisibility(View.GONE);
		} else {
			noPromotionText.setVisibility(View.GONE);
			promotionLayout.setVisibility(View.VISIBLE);

		}
		// 介绍信息
		if (pharmacy.getIntroduction() == null
				|| pharmacy.getIntroduction().equals("")) {
			introductionLayout.setVisibility(View.GONE);
		} else {
			introductionLayout.setVisibility(View.VISIBLE);
			System.out.println("pharmacyIntroduction.getLineCount() is "+introductionText.getLineCount());
			// post queues the runner on the UI thread, so it runs after bindData returns, when the
			// text view may have a layout.
			introductionText.post(new IntroEllipsizeRunner(this));
		}
	}
	
	
	private String[] cachedIntro = null;

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.pharmacy_detail__back_btn:
			finish();
			overrideTransition("out");
			break;
		// The toggle depends on the label reading "更多", so R.string.more must equal that text.
		// Expanding restores the full text from the view's tag, which must hold a String by then.
		// Collapsing cuts at the end of the second line minus three characters and adds "...". For
		// example, if line two ends at offset 40, the first 37 characters plus "..." are shown.
		case R.id.pharmacy_detail_introduction_more_layout:
			// 显示所有文字
			if (moreIntroText.getText().toString().equals("更多")) {
				String text = (String) introductionText.getTag();
				introductionText.setText(text);
				introductionText.invalidate();
				moreIntroText.setText(R.string.pack_up);
				introArrow.setImageResource(R.drawable.history_arr_up);
			} else {
				int index = introductionText.getLayout().getLineEnd(1);
				String str = introductionText.getText().subSequence(0, index-3)+ "...";;
				introductionText.setText(str);
				introductionText.invalidate();
				moreIntroText.setText(R.string.more);
				introArrow.setImageResource(R.drawable.history_arr);
			}
			break;
		// Works the same way as the introduction toggle, but uses promotionText and its own label
		// and arrow.
		case R.id.pharmacy_detail_promotion_more_layout:
			if (morePromotionText.getText().toString().equals("更多")) {
				String text = (String) promotionText.getTag();
				promotionText.setText(text);
				promotionText.invalidate();
				morePromotionText.setText(R.string.pack_up);
				promotionArrow.setImageResource(R.drawable.history_arr_up);
			} else {
				int index = promotionText.getLayout().getLineEnd(1);
				String str = promotionText.getText().subSequence(0, index-3)+ "...";;
				promotionText.setText(str);
				promotionText.invalidate();
				morePromotionText.setText(R.string.more);
				promotionArrow.setImageResource(R.drawable.history_arr);
			}
			break;
		case R.id.telephone_layout:// 拨打电话
			// A call is offered only when a real number is shown; the trimmed text displayed is
			// what gets passed on.
			if (!(mobileText.getText().toString()
					.equals(getResources().getString(R.string.no_mobile_msg)))) {
				dialNumbers(mobileText.getText().toString().trim());
			}
			break;
		case R.id.map_layout:// 地图
			// Forwards the current pharmacy, the list and a fromDetailPage flag. Request code 100
			// is used, and only result code 1010 is acted on when the map returns.
			Bundle bundle = new Bundle();
			bundle.putSerializable("pharmacy", pharmacy);
			bundle.putSerializable("pharmacies", pharmacies);
			bundle.putBoolean("fromDetailPage", true);
			Intent intent = new Intent();
			intent.setClass(this, PharmacyMapActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, 100);
			overrideTransition("in");
			break;
		case R.id.more_parent:
			// The footer does nothing here except send message 1050; the handler decides what
			// follows.
			handler.sendEmptyMessage(1050);
			break;
		default:
			break;

		}
	}

	/**
	 * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
	 * needed. Failures, such as no dialer app being present, are printed rather than thrown.
	 */
	private void dialNumber(String number) {
		try {
			Uri uri = Uri.parse("tel:" + number);
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns early when past the last page, when 20 products are already held, or when there is
	 * no network. In those cases no progress dialog is shown and no thread starts.
	 */
	final void loadProducts() {
		if (currentPage > totalPages)
			return;
		if (products.size() >= 20)
			return;
		if (!checkNetwork())
			return;
		DialogUtil.showProgress(PharmacyDetailActivity.this);
		System.out
				.println("BASE_URL is " + serverUrl + "," + (serverUrl == null));
		if (serverUrl == null) {
			System.out.println("");
			loadConfig();
			sellWellProductsUrl = serverUrl
					+ "/pharmacy/fetchSellWellProducts";
		}
		// Each call that passes the guards starts a new thread running a task that holds this
		// activity.
		new Thread(new ProductLoadTask(this)).start();
	}

	// 热销商品适配器
	class SellWellAdapter extends BaseAdapter {

		private AsyncImageLoader imageLoader;
		{
			// One image loader is created per adapter and used for every row.
			imageLoader = new AsyncImageLoader();
		}

		@Override
		public int getCount() {
			// Returns 0 for a null or empty list; the footer is added separately and is not
			// counted here.
			if (products != null && products.size() > 0) {
				return products.size();
			} else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			return products.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ProductViewHolder holder;
			// New rows look up their child views once and keep them in a holder tag; recycled rows
			// reuse that holder.
			if (convertView == null) {
				convertView = LayoutInflater.from(PharmacyDetailActivity.this)
						.inflate(R.layout.item_product_2, null);
				holder = new ProductViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.name_tv);
				holder.specView = (TextView) convertView
						.findViewById(R.id.spec_tv);
				holder.makePlaceView = (TextView) convertView
						.findViewById(R.id.makeplace_tv);
				holder.productImage = (ImageView) convertView
						.findViewById(R.id.product_iv);

				holder.sellWellNumView = (TextView) convertView
						.findViewById(R.id.sell_well_num_textview);

				holder.treatBottomHintLayout = (LinearLayout) convertView
						.findViewById(R.id.treat_bottom_hint_msg);
				holder.treatHintText = (TextView) convertView
						.findViewById(R.id.treat_hint_text);
				convertView.setTag(holder);
			} else {
				holder = (ProductViewHolder) convertView.getTag();
			}

			ProductInfo product = products.get(position);

			if (product.getTreatHint() != null
					&& !product.getTreatHint().equals("")) {

				holder.treatBottomHintLayout.setVisibility(View.VISIBLE);
				// Alpha 150 out of 255 puts a translucent dark grey strip behind the hint.
				holder.treatBottomHintLayout.setBackgroundColor(Color.argb(150,
						72, 71, 72));
				holder.treatHintText.setText(product.getTreatHint());
			} else {
				holder.treatBottomHintLayout.setVisibility(View.GONE);
			}

			// The URL is pic_url followed by the image id and "1.JPG"; for example, image id "A7"
			// gives pic_url + "A71.JPG".
			String imageUrl = getString(R.string.pic_url)
					+ product.getImageId() + "1.JPG";

			Log.i("Main", "pic:" + imageUrl);
			// The default image is set first so a recycled row never keeps the previous product's
			// picture. A bitmap returned right away replaces it; otherwise the callback is handed
			// the image view.
			holder.productImage.setImageResource(R.drawable.img_default_bg);
			Bitmap image = imageLoader.loadImage(holder.productImage,
					imageUrl, new ImageLoadCallback(this));
			if (image != null) {
				holder.productImage.setImageBitmap(image);
			} else {
				holder.productImage.setImageResource(R.drawable.img_default_bg);
			}

			// Position 0 shows rank "1", so ranks follow list order.
			holder.sellWellNumView.setText(position + 1 + "");
			holder.nameView.setText(product.getName());
			holder.specView.setText(product.getSpec());
			holder.makePlaceView.setText(product.getMakePlace());

			return convertView;
		}

		/**
		 * Holds a row's child views so getView skips findViewById when it reuses a view.
		 */
		class ProductViewHolder {
			TextView nameView;
			TextView specView;
			TextView makePlaceView;
			ImageView productImage;

			TextView sellWellNumView;

			LinearLayout treatBottomHintLayout;// 医疗推荐产品的商品信息项
			TextView treatHintText;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1010 is handled, and then data must carry extras. bindData runs again,
		// which also calls loadProducts again.
		if (resultCode == 1010) {
			System.out.println("result is ----------");
			pharmacy = (Pharmacy) data.getExtras().get("pharmacy");
			pharmacies = (PharmacyList) data.getExtras().get("pharmacies");
			if (pharmacies != null) {
				pharmacyList = pharmacies.getPharmacies();
			}
			bindData();
		}
	}
}
