/*
 * Shows a list of health indicator programs loaded from the server. The constructor builds the
 * query URL from the inherited serverUrl and starts with an empty programs list. onCreate binds
 * the back button and list view and creates the adapter, then runs QueryProgramTask on a
 * background thread if the network check passes, with the progress dialog shown first. The task,
 * SaveResultHandler and the adapter all work through this activity, and the programs list is the
 * state they share. The back key leads to HomeActivity.
 */
package com.qw.android.activity.indicator;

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
import com.qw.android.activity.home.HomeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HealthIndicatorActivity extends BaseActivity {

	ListView listView;

	private Button backButton;

	private static final int STATE_NONE = 0;
	private static final int STATE_LOADING = 1;

	ProgramAdapter adapter;
	String queryUrl;
	List<HealthIndicator> programs;
	int page = 1;

	/**
	 * Built during field initialization, before the constructor body runs, and given this activity
	 * so it can reach its fields.
	 */
	Handler handler = new SaveResultHandler(HealthIndicatorActivity.this);


	public HealthIndicatorActivity() {
		// serverUrl is inherited from BaseActivity and read here in the constructor, so it must
		// already hold its value once the superclass constructor has finished.
		queryUrl = serverUrl + "/drug/queryHealthProgram";
		programs = new ArrayList<HealthIndicator>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_indicator);
		createProgressDialog();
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
	
	/**
	 * Despite its name, this binds the views and builds the adapter; the progressDialog shown in
	 * loadData is inherited from BaseActivity.
	 */
	private void createProgressDialog() {
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(new IndicatorBackListener(this));
		listView = (ListView) findViewById(R.id.listView);
		adapter = new ProgramAdapter();
	}
	
	private void loadData() {
		// When the network check fails, no dialog is shown and no task starts, so the list stays
		// empty.
		if (checkNetwork()) {
			progressDialog.show();
			new Thread(new QueryProgramTask(this)).start();
		}
	}

	/**
	 * The row count and row content both come straight from the activity's programs list, so
	 * getItem and getItemId carry no data and callers must index programs themselves.
	 */
	class ProgramAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return programs.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflates a new row only when the list has no recycled view to hand back, so
				// scrolling reuses existing rows.
				convertView = LayoutInflater.from(HealthIndicatorActivity.this).inflate(R.layout.listview_item_health_indicator, null);
			}
			TextView nameView = (TextView) convertView.findViewById(R.id.name);
			nameView.setText(programs.get(position).getName().toString());
			return convertView;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down half of the back key is consumed here; every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			launchActivity(HealthIndicatorActivity.this, HomeActivity.class, true, "out");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
