/*
 * Shows a list of health indicator names, loaded in the background when the network is up or,
 * offline, from cached data. onCreate creates the cache helper, wires the back and more buttons to
 * their listener classes and builds the adapter, then bindAppService either shows loadingDialog
 * and runs HealthLoadRunnable on a new thread or parses the cache and posts MSG_HAS_DATA or
 * MSG_EMPTY to HealthIndicatorHandler.
 */
package com.qw.android.activity.quickcheck;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cache.ActivityDataLoader;
import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import bo.HealthIndicator;
import parser.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class HealthIndicatorActivity extends BaseActivity implements com.qw.android.widget.PopupMenu.MenuItemListener {
	
	private Button backButton = null;
	ListView listView = null;
	HealthIndicatorAdapter adapter;
	
	List<HealthIndicator> items = new ArrayList<HealthIndicator>();
	String url = apiServerUrl + "health/queryHealthProgram";
	private static final int MSG_HAS_DATA = 0;
	private static final int MSG_EMPTY = 1;

	private ImageView moreButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		 super.onCreate(savedInstanceState);
		 
		 setContentView(R.layout.activity_health_indicator);
		 
		 // Must be assigned before bindAppService, whose offline branch reads through it.
		 cacheHelper = new ActivityDataLoader(this, null);
		
		 requireLogin();
		 
		 bindAppService();
	}

	private void requireLogin()
	{
		moreButton = (ImageView) this.findViewById(R.id.more_btn);
		moreButton.setOnClickListener(new HealthMoreClickListener(this));
		backButton = (Button) this.findViewById(R.id.back);
		backButton.setOnClickListener(new HealthBackClickListener(this));
		
		listView = (ListView) this.findViewById(R.id.listView);
		// The adapter reads the activity's items field directly, so a replaced list is seen on the
		// next getCount and getView calls.
		adapter = new HealthIndicatorAdapter();
	}
	
	private void bindAppService()
	{
     	if (checkNetworkConnected()) {
			loadingDialog.show();
			new Thread(new HealthLoadRunnable(this)).start();
     	} else {
			String requestString = "1";
    		// Offline, only the cache entry keyed "1" is read; a null or empty string keeps the
    		// current list.
    		String data = cacheHelper.getCachedHealthData(requestString);
			if(data != null && !data.equals(""))
				items = JsonParser.parseHealthIndicators(data);
			// A null list counts as empty and posts MSG_EMPTY.
			if(items != null && items.size() > 0)
				handler.sendEmptyMessage(MSG_HAS_DATA);
			else
				handler.sendEmptyMessage(MSG_EMPTY);
     	}
	}
	
	ActivityDataLoader cacheHelper;
	
	
	class HealthIndicatorAdapter extends BaseAdapter
	{
		@Override
		public int getCount() 
		{	
			return items.size();
		}

		@Override
		public Object getItem(int index) 
		{
			// getItem and getItemId carry no data; getView renders rows from items by position.
			return null;
		}

		@Override
		public long getItemId(int index) 
		{
			return 0;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int index, View view, ViewGroup parent) 
		{
			View rowView = view;
			// Inflates only when there is no recycled row to reuse.
			if(rowView == null)
				rowView = LayoutInflater.from(HealthIndicatorActivity.this).inflate(R.layout.listview_item_health_indicator, null);
			
			TextView name = (TextView)rowView.findViewById(R.id.name);
			name.setText(items.get(index).getName().toString());
			
			return rowView;
		}
	}
	
	/**
	 * Built with this activity during field initialization, before onCreate runs; bindAppService
	 * posts its messages here.
	 */
	Handler handler = new HealthIndicatorHandler(this);

	@Override
	public void onMenuItemClick(int resid, int viewId) {
	}
}
