/*
 * Shows a paged list of factories. loadData first builds the no-more dialog, then, if the network
 * is available, shows progress and calls loadFactories. That method starts a thread running a new
 * GuideTypeLoadTask for each call. onScroll records how far down the list is visible. When
 * scrolling stops at the end and canLoadMore is true, the footer is made visible and another load
 * starts. Both the back button and the hardware back key finish the screen with the "out"
 * transition.
 */
package com.qw.android.activity.selector;

import android.app.AlertDialog;
import android.app.Dialog;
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

import bo.Factory;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.util.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FactoryListActivity extends BaseActivity implements AbsListView.OnScrollListener{
	private static final int STATUS_DEFAULT = 0;
	private static final int STATUS_LOADING = 1;
	private static final int STATUS_EMPTY = 3;
	private static final int STATUS_ERROR = 4;
	private static final int STATUS_FULL = 5;
			
	private Button backButton = null;
	ListView listView = null;
	/**
	 * Inflated once in initViews; the code here only changes its visibility.
	 */
	View footView;
	RelativeLayout noRecordLayout;	
	ArrayList<Factory> factories = new ArrayList<Factory>();
	ArrayList<Factory> factoryList = new ArrayList<Factory>();
	FactoryListAdapter adapter;
	AlertDialog.Builder dialogBuilder;
	private Dialog noMoreDialog;
	/**
	 * Holds firstVisibleItem + visibleItemCount from the latest onScroll, which is one past the
	 * index of the last visible row.
	 */
	private int lastVisibleItem;
	
	String listUrl = serverUrl + "/drug/queryFactoryList";
	int page = 1;
	int pageSize = 10;
	boolean loadingEnabled = true;
	boolean canLoadMore = true;
	Handler handler = new GuidePageChangeListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.factorylist);
		initViews();
		loadData();
	}
	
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
		
	private void initViews(){
		backButton = (Button) findViewById(R.id.back);
		// Routes the click to this activity's onClick, which is overridden below.
		backButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.factory_listview);
		footView = LayoutInflater.from(this).inflate(R.layout.listview_foot_view, null);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AddButtonClickListener(this));
		
		noRecordLayout = (RelativeLayout) findViewById(R.id.no_record_rl);
	}
	
	private void loadData(){
		// Built before the network check, so the dialog exists even when no load starts.
		createNoMoreDialog();
		if(!checkNetwork()){
			return;
		}
		progressDialog.show();
		loadFactories();
	}

	/**
	 * Each call starts a new thread with a new task bound to this activity. It serves both the
	 * first load and each load triggered by scrolling.
	 */
	final void loadFactories(){
		GuideTypeLoadTask task = new GuideTypeLoadTask(this);
		new Thread(task).start();
	}

	@Override
	public void onClick(View view) {
		// BaseActivity's onClick runs first for every click, before the back case is handled here.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.back:
			finish();
			overrideTransition("out");
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
    	// Example: firstVisibleItem 5 and visibleItemCount 6 give 11.
    	lastVisibleItem = firstVisibleItem + visibleItemCount;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Compares against factoryList, not factories. With 10 factories it fires only when
		// lastVisibleItem is 11, meaning a row at index 10 (one past the last factory) is visible.
		// The list must also be idle and canLoadMore must be true.
		if ((lastVisibleItem-1 == factoryList.size()) && (scrollState == SCROLL_STATE_IDLE) && canLoadMore) {//滚动到底最后一行
			footView.setVisibility(View.VISIBLE);
			loadFactories();
		}	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key by returning true, so the superclass handling does not run after
		// finish.
		if(keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN){
			finish();
			overrideTransition("out");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void createNoMoreDialog() {
		// Uses an empty title. The positive and negative button handlers are objects built with
		// this activity.
		dialogBuilder = new AlertDialog.Builder(this)
				.setTitle("")
				.setMessage("无更多记录");
		dialogBuilder.setPositiveButton("重试", new GuideListLoadTask(this));
		dialogBuilder.setNegativeButton("取消", new CategoryPopupClickListener(this));
		noMoreDialog = dialogBuilder.create();
	}
	
	class FactoryListAdapter extends BaseAdapter{
		private ImageLoader imageLoader;
		public FactoryListAdapter(Context context) {
			imageLoader = new ImageLoader(context);			
		}
		
		@Override
		public int getCount() {
			// The adapter's rows come from factoryList, so the count grows as that list is filled.
			return factoryList.size();
		}
		
		@Override
		public Object getItem(int position) {
			return factoryList.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		public View getView(int position, View view, ViewGroup parent) {
			if(view==null){
				view = getLayoutInflater().inflate(R.layout.listview_factory, null);	
			}
			Factory factory = factoryList.get(position);
			ImageView estimate = (ImageView) view.findViewById(R.id.estimate_iv);
			imageLoader.display(factory.getImageUrl(), estimate, false);
			
			TextView name = (TextView) view.findViewById(R.id.name);
			// toString() is called on both name and content, so each factory shown needs both to
			// be non-null.
			name.setText(factory.getName().toString());
			TextView content = (TextView) view.findViewById(R.id.content);
			content.setText(factory.getContent().toString());
			
			return view;
		}
	}
}
