/*
 * Lists the products the user has collected, page by page, and returns to SelectDrugHelperActivity
 * on back. onCreate binds views and listeners, then loadFirstPage shows the progress dialog and
 * starts FetchHandler on a worker thread. Scrolling to the end while idle shows the footer and
 * starts another fetch. Row clicks and long clicks go to TabSwitchReceiver and
 * ConfirmExitListener, each given this activity, and removeProduct starts SubmitHandler the same
 * way. Both the back button and the hardware back key launch SelectDrugHelperActivity with "out".
 */
package com.qw.android.activity.selector;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.ProductInfo;
import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.util.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CollectDrugActivity extends BaseActivity implements AbsListView.OnScrollListener{
	
	private Button backButton = null;
	ListView listView = null;
	private static final int CODE_ZERO=0;
	private static final int CODE_ONE=1;
	private static final int CODE_THREE=3;
	private static final int CODE_FOUR=4;
	private static final int CODE_FIVE=5;
	
	ArrayList<ProductInfo> allProducts = new ArrayList<ProductInfo>();
	/**
	 * Backs ProductAdapter: count, items and rows are all read from this list, and
	 * onScrollStateChanged compares the last visible position with its size.
	 */
	ArrayList<ProductInfo> products = new ArrayList<ProductInfo>();
	RelativeLayout noRecordLayout;
	View footView;
	ProductAdapter adapter;
	
	int totalPages;
	String keyword;
	
	//URL
	String queryUrl = serverUrl + "/mbr/queryProductCollectList";
	String collectUrl = serverUrl + "/mbr/collect";
	//Handler
	Handler handler = new DateSetListener(this);
	
	/*分页相关的变量*/
	int pageIndex = 1;
	/**
	 * With pageIndex starting at 1 and hasMore starting true, these hold the paging state; nothing
	 * in this class changes them.
	 */
	int pageSize = 10;
	boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollectdrug);
		
		createProgressDialog();

		//加载第一页
		loadFirstPage();
		
		
	}

	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause so Umeng analytics can time the visit to this screen.
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化控件及列表监听
	 */
	private void createProgressDialog()
	{
		// Binds the back button, empty-state layout, list and footer and attaches the list
		// listeners; it creates no dialog, since progressDialog comes from BaseActivity.
		backButton=(Button)this.findViewById(R.id.back);
		backButton.setOnClickListener(this);
		noRecordLayout = (RelativeLayout)this.findViewById(R.id.no_record_rl);
		listView = (ListView)this.findViewById(R.id.listView);
		// Inflated without a parent; it is only made visible in onScrollStateChanged just before a
		// further fetch.
		footView = LayoutInflater.from(this).inflate(R.layout.listview_foot_view, null);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new TabSwitchReceiver(this));
		listView.setOnItemLongClickListener(new ConfirmExitListener(this));
	}

	
	
	private void loadFirstPage(){
		// Offline, return before the dialog is shown so no dialog stays open.
		if(!checkNetwork()){
			return;
		}
		progressDialog.show();
		fetchProducts();
	}
	
	private void fetchProducts(){
		new Thread(new FetchHandler(CollectDrugActivity.this)).start();
	}

	/**
	 * 商品集合Adapter
	 *
	 */
	class ProductAdapter extends BaseAdapter{

		private ImageLoader imageLoader;
		public ProductAdapter(Context context){
			imageLoader = new ImageLoader(context);
		}
		@Override
		public int getCount() {
			return products.size();
		}

		@Override
		public Object getItem(int arg0) {
			return products.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup arg2) {
			// Reuses recycled rows through the ProductViewHolder tag, so findViewById runs only
			// when a row is first inflated.
			ProductViewHolder viewHolder;
			if(contentView == null){
				contentView = LayoutInflater.from(CollectDrugActivity.this).inflate(R.layout.item_product, null);
				viewHolder = new ProductViewHolder();
				viewHolder.nameView = (TextView)contentView.findViewById(R.id.name_tv);
				viewHolder.specView = (TextView)contentView.findViewById(R.id.spec_tv);
				viewHolder.makePlaceView = (TextView)contentView.findViewById(R.id.makeplace_tv);
				viewHolder.imageView = (ImageView)contentView.findViewById(R.id.product_iv);
				contentView.setTag(viewHolder);
			}
			else{
				viewHolder = (ProductViewHolder)contentView.getTag();
			}
			ProductInfo drugmoreInfo = products.get(position);
			String imagePath = drugmoreInfo.getImagePath();
			// The image URL is the pic_url string, then imagePath, then "1.JPG"; for imagePath
			// "x/" it ends in "x/1.JPG".
			String imageUrl = getString(R.string.pic_url) + imagePath + "1.JPG";
			// Resetting to the default image first stops a recycled row from showing the previous
			// product's picture while the new one loads.
			viewHolder.imageView.setImageResource(R.drawable.img_default_bg);
			imageLoader.display(imageUrl, viewHolder.imageView, false);
			viewHolder.nameView.setText(drugmoreInfo.getName());
			viewHolder.specView.setText(drugmoreInfo.getSpec());
			viewHolder.makePlaceView.setText(drugmoreInfo.getMakePlace());
			return contentView;
		}
	}

	class ProductViewHolder {
		ImageView imageView;
		TextView nameView;
		TextView specView;
		TextView makePlaceView;
	}
	
	private void removeProduct(ProductInfo product){
		if(!checkNetwork()){
			return;
		}
		progressDialog.show();
		// SubmitHandler is started directly, so it runs as its own thread and carries the product
		// to remove.
		new SubmitHandler(CollectDrugActivity.this, product).start();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			launchActivity(this, SelectDrugHelperActivity.class, true, "out");
			break;

		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int first, int count, int total) {
		// scrollEnd is one past the last visible position: first 5 and count 6 give 11, so the
		// last visible index is 10.
		this.scrollEnd = first + count;
		
	}
	
	private int scrollEnd; 

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Holds only when the last visible index equals products.size(), that is a row past the
		// last product such as the footer is on screen, and scrolling has stopped; with 10
		// products this needs scrollEnd 11.
		if(scrollEnd - 1 == this.products.size() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
        	this.footView.setVisibility(View.VISIBLE);
        	this.fetchProducts();
        }	
	}	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
				launchActivity(this, SelectDrugHelperActivity.class, true, "out");
				// Returning true consumes the key, so the default back handling does not also run.
				return true;
			}
			// Back on press opens SelectDrugHelperActivity; other keys get default handling.
			return super.onKeyDown(keyCode, event);
	}

}
