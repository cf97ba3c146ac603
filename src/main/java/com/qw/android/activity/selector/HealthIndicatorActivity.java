/*
 * Screen for health indicator names. initViews wires the back button and builds the adapter over
 * the indicators list. loadData then checks the network, shows progress, and starts a thread
 * running a GuideDetailHandler built with this activity. The list, adapter, indicators and page
 * fields are package-private, so other classes in this package can reach them. The hardware back
 * key finishes the screen with the "out" transition.
 */
package com.qw.android.activity.selector;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import bo.HealthIndicator;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HealthIndicatorActivity extends BaseActivity {
	private static final int MODE_NONE = 0;
	private static final int MODE_LOADING = 1;
	private  Button backButton;
	ListView listView;
	
	HealthIndicatorAdapter adapter;
	/**
	 * Created eagerly, so getCount returns 0 before anything is loaded.
	 */
	List<HealthIndicator> indicators = new ArrayList<HealthIndicator>();
	String listUrl = serverUrl + "/drug/queryHealthProgram";
	int page = 1;
	Handler handler = new CrashHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_indicator);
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
		backButton.setOnClickListener(new GuideItemClickListener(this));
		listView = (ListView) findViewById(R.id.listView);
		// initViews runs before loadData, so the adapter already exists when the loading thread
		// starts.
		adapter = new HealthIndicatorAdapter();
	}
	
	private void loadData() {   
		if(!checkNetwork()){
			return;
		}
	    progressDialog.show();
	    Thread thread = new Thread(new GuideDetailHandler(this));
		thread.start();
	}
	
	class HealthIndicatorAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return indicators.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null for every position, so any code needing a row's indicator must read
			// indicators by position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so ids cannot tell rows apart.
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// There is no view holder here; the name view is looked up again on every bind.
			if(view==null){
				view = LayoutInflater.from(HealthIndicatorActivity.this).inflate(R.layout.listview_item_health_indicator, null);
			}
			
			HealthIndicator indicator = indicators.get(position);
			
			TextView text = (TextView) view.findViewById(R.id.name);
			// toString() is called on the name, so each indicator shown needs a non-null name.
			text.setText(indicator.getName().toString());
			
			return view;
		}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key by returning true, so the superclass handling does not run.
		if(keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN){
			finish();
			overrideTransition("out");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
