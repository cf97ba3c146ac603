/*
 * Shows the products returned for a scanned barcode in a list and lets the user add one of them.
 * onCreate inflates the layout. requireLogin then binds the back button, list view and empty-state
 * layout and reads the "flg" extra into source. bindAppService then shows loadingDialog and starts
 * LoadProductsRunnable on a worker thread. ProductAdapter turns the products list into rows, loads
 * each product image through ImageLoader and hides the add controls when source is
 * "MainPageActivity".
 */
package com.qw.android.barcodescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.DrugInfo;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.ImagePathUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ScanDrugActivity extends BaseActivity{
	private static final int PADDING_DP = 16;
	private static final int SPAN_COUNT = 9;

	/**
	 * 产品列表
	 */
	ArrayList<DrugInfo> products = new ArrayList<DrugInfo>();
	/**
	 * Built once when the instance is created, from whatever apiServerUrl holds at that moment.
	 */
	String queryUrl = apiServerUrl + "drug/queryProductByBarCode";
	String saveGuideUrl = apiServerUrl + "dguide/saveDrugGuideItem";
	RelativeLayout noRecordLayout;
	ListView listView;
	ProductAdapter adapter;
	private Button backButton;
	/**
	 * Holds the "flg" extra; getView compares it with "MainPageActivity" for every row.
	 */
	String source;
	Handler handler=new FaceManager(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come first because requireLogin looks up views with findViewById,
		// and requireLogin runs before bindAppService so the list and its click listener exist
		// before loading starts.
		setContentView(R.layout.scandrug);
		requireLogin();
		bindAppService();
	}

	/* (non-Javadoc)
	 * @see com.qw.android.activity.BaseActivity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/* (non-Javadoc)
	 * @see com.qw.android.activity.BaseActivity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void requireLogin() {
		// 返回
		backButton = (Button) findViewById(R.id.back);
		noRecordLayout=(RelativeLayout)findViewById(R.id.no_record_rl);
		listView=(ListView)findViewById(R.id.scandrug_list_view);
		backButton.setOnClickListener(new FacePageChangeListener(this));
		source=getIntent().getStringExtra("flg");
		Log.i("","跳转来源："+source);
		// 列表点击事件
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	/**
	 * 加载产品列表
	 */
	private void bindAppService() {
		// Without a connection nothing is started and loadingDialog stays hidden.
		if (checkNetworkConnected()) {
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
			// The request runs off the main thread, and the runnable gets this activity as its
			// only argument.
			new Thread(new LoadProductsRunnable(this)).start();
		}
	}

	class ProductAdapter extends BaseAdapter {
		// 存放数据的实体
		private ArrayList<DrugInfo> products;
		private Context context;
		private ImageLoader imageLoader;

		public ProductAdapter(Context context, ArrayList<DrugInfo> products) {
			this.products = products;
			this.context = context;
			imageLoader = new ImageLoader(context);
		}

		@Override
		public int getCount() {
			// A null list and an empty list both yield zero rows.
			return (products != null && products.size() > 0) ? products.size()
					: 0;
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
		public View getView(int position, View contentView, ViewGroup arg2) {
			DrugInfo product;
			ViewHolder viewHolder;
			// A new row is inflated on every call; the passed-in contentView is not reused.
			contentView = LayoutInflater.from(context).inflate(
					R.layout.item_addproduct, null);
			viewHolder = new ViewHolder();
			viewHolder.nameView = (TextView) contentView
					.findViewById(R.id.name_tv);
			viewHolder.specView = (TextView) contentView
					.findViewById(R.id.spec_tv);
			viewHolder.makePlaceView = (TextView) contentView
					.findViewById(R.id.makeplace_tv);
			viewHolder.productImage = (ImageView) contentView.findViewById(R.id.product_iv);
			viewHolder.addImage = (ImageView) contentView.findViewById(R.id.addImg);
			viewHolder.addButton = (Button) contentView.findViewById(R.id.addBtn);
			contentView.setTag(viewHolder);
			product = products.get(position);
			// The image URL is imageServerUrl, then the path ImagePathUtil derives from the
			// product id, then "1.JPG".
			String imageUrl = imageServerUrl + ImagePathUtil.getImagePath(product.getId()) + "1.JPG";
			// The placeholder is set first and is replaced at once only when loadBitmap returns a
			// non-null bitmap.
			viewHolder.productImage.setImageResource(R.drawable.img_default_bg);
			Bitmap bm = imageLoader.loadBitmap(imageUrl, viewHolder.productImage, false, 0, 0, new ImageCallback(this));
			if (bm != null) {
				viewHolder.productImage.setImageBitmap(bm);
			}
			viewHolder.nameView.setText(product.getName());
			viewHolder.specView.setText(product.getSpec());
			viewHolder.makePlaceView.setText(product.getMakePlace());
			// Only the add image and the add button are hidden; the click listener below is still
			// attached.
			if(source.equals("MainPageActivity")){
				viewHolder.addImage.setVisibility(View.GONE);
				viewHolder.addButton.setVisibility(View.GONE);
			}
			// 添加按钮点击事件
			viewHolder.addButton.setOnClickListener(new AddButtonClickListener(this, position));
			return contentView;
		}

		class ViewHolder {
			TextView nameView;
			TextView specView;
			TextView makePlaceView;
			ImageView productImage;
			ImageView addImage;
			Button addButton ;
		}
	}
}
