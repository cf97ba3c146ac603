/*
 * Shows a list of factory entries and starts loading them as the screen opens. onCreate wires the
 * views, then bindAppService builds the no-more-records dialog and either starts
 * FactoryLoadRunnable on a background thread when the network is up, or, offline, parses cached
 * data and posts a status message to FactoryListHandler. The adapter draws rows from pageItems,
 * and the scroll callbacks compare the last visible position against pageItems to start the next
 * background load while hasMore is true. The runnable, the handler and the listeners are each
 * built with this activity, and page, hasMore, items and pageItems are package-visible.
 */
package com.qw.android.activity.quickcheck;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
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

import cache.ActivityDataLoader;
import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.ImageLoader;
import com.qw.android.widget.PopupMenu;
import model.FactoryItem;
import parser.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FactoryListActivity extends BaseActivity implements AbsListView.OnScrollListener, com.qw.android.widget.PopupMenu.MenuItemListener {
	
	private Button backButton = null;
	ListView listView = null;
	FactoryListAdapter adapter;
	
	/**
	 * bindAppService fills items from the cache, while the adapter and the scroll check read
	 * pageItems instead.
	 */
	ArrayList<FactoryItem> items = new ArrayList<FactoryItem>();
	ArrayList<FactoryItem> pageItems = new ArrayList<FactoryItem>();
	String url = apiServerUrl + "factory/queryFactoryList";
	
	int page = 1;        //当前页数
	int pageSize = 10;   //每页数据数
	
	View footView;
	
	/**
	 * Picks which set of messages bindAppService posts for offline cache data; it starts true and
	 * nothing in this class changes it.
	 */
	boolean showLoading = true;
	AlertDialog.Builder dialogBuilder;
	private Dialog noMoreDialog;
	private static final int MSG_REFRESH = 0;
	private static final int MSG_EMPTY = 1;
	private static final int MSG_FULL_PAGE = 3;
	private static final int MSG_PARTIAL_PAGE = 4;
	private static final int MSG_LOAD_NEXT_PAGE = 5;
	
	/**
	 * Gates onScrollStateChanged: while false, reaching the bottom of the list starts no further
	 * load.
	 */
	boolean hasMore = true;
	Handler handler = new FactoryListHandler(this);
	ActivityDataLoader cacheHelper;
	RelativeLayout noRecordLayout;
	private ImageView moreButton;

    /**
     * 最后可见项的位置，滚动到底部时用于判断是否加载更多
     */
    private int lastVisibleIndex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		 super.onCreate(savedInstanceState);
		 
		 setContentView(R.layout.factorylist);
		 
		 cacheHelper = new ActivityDataLoader(this, null);
		
		 requireLogin();
		 
		 bindAppService();
	}

	@SuppressLint("InflateParams")
	private void requireLogin()
	{
		backButton = (Button) this.findViewById(R.id.back);
		backButton.setOnClickListener(this);
		moreButton = (ImageView) this.findViewById(R.id.more_btn);
		moreButton.setOnClickListener(this);
		
		listView = (ListView) this.findViewById(R.id.factory_listview);
		footView = LayoutInflater.from(this).inflate(R.layout.listview_foot_view, null);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new FactoryItemClickListener(this));
		
		noRecordLayout = (RelativeLayout) this.findViewById(R.id.no_record_rl);
	}
	
	class FactoryListAdapter extends BaseAdapter
	{
		private ImageLoader imageLoader;

		public FactoryListAdapter(Context context)
		{
			imageLoader = new ImageLoader(context);
		}

		@Override
		public int getCount() 
		{	
			// The row count follows pageItems, not items, so the list shows only what is held in
			// pageItems.
			return pageItems.size();
		}

		@Override
		public Object getItem(int index) 
		{
			return pageItems.get(index);
		}

		@Override
		public long getItemId(int index) 
		{
			return index;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int index, View view, ViewGroup parent) 
		{
			View rowView = view;
			// A recycled row is reused as it is; only a null one is inflated.
			if(rowView == null)
				rowView = getLayoutInflater().inflate(R.layout.listview_factory, null);
			
			FactoryItem item = pageItems.get(index);
			ImageView image = (ImageView)rowView.findViewById(R.id.estimate_iv);
			
			// A non-null return is shown right away; on null the image view is left alone here and
			// the request carries the ImageLoadCallback.
			Bitmap cacheBitmap = imageLoader.loadImage(item.getImageUrl(), image, false, 0, 0, new ImageLoadCallback(this));
		  	if (cacheBitmap != null)
		  		image.setImageBitmap(cacheBitmap);
			TextView name = (TextView)rowView.findViewById(R.id.name);
			name.setText(item.getName().toString());
			TextView content = (TextView)rowView.findViewById(R.id.content);
			content.setText(item.getContent().toString());
			
			return rowView;
		}
	}
	
	private void bindAppService()
	{
		// Builds, without showing, the no-more-records dialog before either branch runs, so it
		// already exists when a load thread or cached-data message runs.
		stopLocationUpdates();
     	if (checkNetworkConnected()) {
			loadingDialog.show();
			showLoadingDialog();
     	} else {
     		// Offline, only the cache entry keyed "1" is read; a null or empty string leaves items
     		// as it was, the initial empty list.
     		String data = cacheHelper.getCachedFactoryData("1");
			if (data != null && !data.equals(""))
				items = JsonParser.parseFactoryList(data);
			// With showLoading true, the size picks the message: a null or empty list posts
			// MSG_FULL_PAGE, 1 to 9 entries post MSG_PARTIAL_PAGE, and 10 or more (pageSize) post
			// MSG_LOAD_NEXT_PAGE; for example, 7 cached entries give MSG_PARTIAL_PAGE.
			if (showLoading) {
				if (items == null || items.size() == 0)
					handler.sendEmptyMessage(MSG_FULL_PAGE);
				else if (items.size() < pageSize)
					handler.sendEmptyMessage(MSG_PARTIAL_PAGE);
				else
					handler.sendEmptyMessage(MSG_LOAD_NEXT_PAGE);
			} else {
				// Here only emptiness matters: any entries post MSG_REFRESH, and none or a null
				// list post MSG_EMPTY.
				if (items != null && items.size() > 0)
					handler.sendEmptyMessage(MSG_REFRESH);
				else
					handler.sendEmptyMessage(MSG_EMPTY);
			}
     	}
	}
	
	/**
	 * 联网加载数据
	 */
	final void showLoadingDialog() {
		// Every call starts its own thread running FactoryLoadRunnable, which is handed this
		// activity.
		new Thread(new FactoryLoadRunnable(this)).start();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	    switch (v.getId()) {
		   case R.id.back:
			  finish();
		      applyTransition("out");
			  break;
		   case R.id.more_btn:
			  LinkedHashMap<String, Integer> itemsMore = new LinkedHashMap<String, Integer>();
			  // The popup has a single entry, mapped to the home icon.
			  itemsMore.put("2131296564", R.drawable.icon_home);
			  PopupMenu moreMenu = new PopupMenu(this, itemsMore, this);
			  moreMenu.show(moreButton);
			  break;  
		 }
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Holds the exclusive end of the visible range: first position 5 with 6 visible rows gives
		// 11.
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires only once scrolling stops with the row just past pageItems in view: with 10 page
		// items, lastVisibleIndex 11 gives 11 - 1 == 10.
		if((lastVisibleIndex - 1)== pageItems.size()
           && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)){
			if(hasMore)
			{
				// Later pages show the footer view rather than calling loadingDialog.show() as the
				// first load does.
				footView.setVisibility(View.VISIBLE);
			    showLoadingDialog();
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Only the down event of the back key closes the screen; returning true consumes it, so
		// super does not handle it as well.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		    applyTransition("out");
		    return true;
		}
		return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onMenuItemClick(int resId, int viewId) {
	}
	
	private void stopLocationUpdates() {
		dialogBuilder = new AlertDialog.Builder(this)
		.setTitle("")
		.setMessage("无更多记录");
		dialogBuilder.setPositiveButton("重试", new RetryClickListener(this));
		dialogBuilder.setNegativeButton("取消", new CancelClickListener(this));
		noMoreDialog = dialogBuilder.create();
	}
}
