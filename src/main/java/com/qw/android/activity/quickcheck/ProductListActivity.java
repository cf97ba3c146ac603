/*
 * Lists the products of the class named by the "classId" extra, page by page, and lets the user
 * pick a factory from a popup. When online, onCreate starts ProductLoadThread through
 * stopLocationUpdates. onScrollStateChanged starts it again once the list has been scrolled to its
 * end and canLoadMore is true. A tap on factoryTv starts FactoryLoadThread, and bindAppService
 * builds the popup from placeNames below factoryTv. Threads and listeners receive this activity
 * and share its fields, such as products, loadedProducts, placeNames, page and canLoadMore.
 */
package com.qw.android.activity.quickcheck;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.PlaceAdapter;
import com.qw.android.adapter.ProductAdapter;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.NetworkUtil;
import com.qw.android.widget.PopupMenu;

import model.Product;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ProductListActivity extends BaseActivity implements AbsListView.OnScrollListener,PopupMenu.PopupMenuListener {
	private static final int FLAG_EIGHT=8;
    private static final int FLAG_ZERO=0;
	private final static int FLAG_ELEVEN=11;
	private final static int FLAG_THIRTY_THREE=33;
	private final static int FLAG_FORTY_FOUR=44;
	private final static int FLAG_FIFTY_FIVE=55;
	
	private Button backButton;
	ListView productListView;
	private ListView placeListView;
	TextView factoryTv;
	LinearLayout productListLayout,abnormalNetworkLayout;
	PopupWindow placePopup;
	private ImageView moreButton;
	ProductAdapter productAdapter;
	ArrayList<Product> products=new ArrayList<Product>();
	View footView;
	ArrayList<Product> loadedProducts=new ArrayList<Product>();
	ArrayList<String> placeNames;
	String queryProductUrl=apiServerUrl+"drug/queryProductByClass";
	String queryFactoryUrl=apiServerUrl+"drug/fetchProFactoryByClass";
	/**
	 * Paging state: page starts at 1, with 10 items per page.
	 */
	int page=1,pageSize=10;
	boolean hasMore=true,canLoadMore=true;
	String factoryId,classId;
	/**
	 * One past the position of the last row on screen, kept by onScroll for onScrollStateChanged.
	 */
	private int lastVisibleItem;
	Handler handler36=new ListHandler(this);  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_list);
		// The views must be found before the branch below uses the layouts.
		requireLogin();
		Bundle bundle=getIntent().getExtras();
		classId=bundle.getString("classId");
		if(NetworkUtil.isNetworkAvailable(this)){
			abnormalNetworkLayout.setVisibility(View.GONE);
		    productListLayout.setVisibility(View.VISIBLE);
		    stopLocationUpdates();
			
		}else{
			abnormalNetworkLayout.setVisibility(View.VISIBLE);
			productListLayout.setVisibility(View.GONE);
		}	
		 // Set in both branches, but the layout it sits on is only visible offline.
		 View.OnClickListener networkListener=new ListClickListener(this);
		 abnormalNetworkLayout.setOnClickListener(networkListener);	
	}	
	
	private void requireLogin(){
		backButton=(Button)findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		productListLayout=(LinearLayout)findViewById(R.id.ll_product_list);
		abnormalNetworkLayout=(LinearLayout)findViewById(R.id.abnormal_network);
		factoryTv=(TextView)findViewById(R.id.factoryTv);
		factoryTv.setOnClickListener(this);
		productListView=(ListView)findViewById(R.id.product_lv);
		footView=getLayoutInflater().inflate(R.layout.listview_foot_view, null);
		productListView.setOnScrollListener(this);
		productListView.setOnItemClickListener(new ProductItemClickListener(this));
	}
	
	/**
	 * Builds a full-screen popup dropped 5 pixels below factoryTv, with a translucent grey
	 * backdrop (alpha 150 of 255) whose taps go to PopupDismissListener. The empty BitmapDrawable
	 * background is what lets the popup respond to outside touches and the back key. Any exception
	 * is caught and printed.
	 */
	final void bindAppService(){
		try{
			LayoutInflater inflater=LayoutInflater.from(this);
			View layout=inflater.inflate(R.layout.dialog_makeplace, null);
			layout.setBackgroundColor(Color.argb(150, 72, 71, 72));
			layout.setOnClickListener(new PopupDismissListener(this));
			placeListView=(ListView)layout.findViewById(R.id.makeplace_lv);
			placePopup=new PopupWindow(layout,LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
			placePopup.setBackgroundDrawable(new BitmapDrawable());
			placePopup.setOutsideTouchable(true);
			placePopup.setTouchable(true);
			placePopup.setFocusable(true);
			placePopup.update();
			placePopup.showAsDropDown(factoryTv, 0, 5);
			// PlaceAdapter also receives factoryTv; place taps go to PlaceItemClickListener.
			PlaceAdapter placeAdapter=new PlaceAdapter(this, placeNames,factoryTv);
			placeListView.setAdapter(placeAdapter);
			placeListView.setOnItemClickListener(new PlaceItemClickListener(this));
		}catch(Exception ex){
			ex.printStackTrace();
		}
		 
	}
	
	/*********Click events*************/
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.back_btn:
			finish();
			applyTransition("out");
			break;
		case R.id.more_btn:
			// This menu holds only the home entry.
			LinkedHashMap<String,Integer> menus=new LinkedHashMap<String,Integer>();
			menus.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home);
			PopupMenu menu=new PopupMenu(this,menus,this);
			menu.show(moreButton);
			break;
		case R.id.factoryTv:
			// Tapping the factory label first loads the factories.
			showLoadingDialog();
			break;
		}
	}
	
	/**
	 * Does nothing without a connection; otherwise it shows a progress dialog and starts
	 * FactoryLoadThread.
	 */
	private void showLoadingDialog(){
		if(checkNetworkConnected()){
    		DialogUtil.showProgressDialog(this);
    	    FactoryLoadThread thread=new FactoryLoadThread(this);
    	    thread.start();
    	}
	}
	
	/*********Async loading**********/
	/**
	 * 	网络连接正常情况下的处理方法
	 */
	final void stopLocationUpdates(){
		// Starts ProductLoadThread only when connected. The progress dialog is shown inside its
		// own try, so a failure there does not stop the load.
		if(checkNetworkConnected()){
			try{
				DialogUtil.showProgressDialog(this);
			}catch(Exception ex){
				ex.printStackTrace();
			}
			
    	    ProductLoadThread thread=new ProductLoadThread(this);
    	    thread.start();
    	}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, a first visible position of 3 with 8 rows visible gives 11.
		lastVisibleItem=firstVisibleItem+visibleItemCount;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more only once scrolling has stopped, canLoadMore is true and lastVisibleItem is
		// one more than the number of loaded products. With 10 loaded products, 11 passes and 10
		// does not. The footer is shown before the next load starts.
		if(lastVisibleItem-1==loadedProducts.size()&&scrollState==SCROLL_STATE_IDLE&&canLoadMore){
			footView.setVisibility(View.VISIBLE);
			stopLocationUpdates();
		}
	
	}

	@Override
	public void onMenuItemSelected(int resId, int position) {
	}

}
