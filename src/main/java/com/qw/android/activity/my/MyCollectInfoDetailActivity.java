/*
 * Shows one collected article from the intent's title and content, and contacts the server through
 * a ReportTouchListener thread started with a string flag. onCreate fills the views and sends flag
 * "1". The collect icon sends "3" when isCollected is true and "2" otherwise. The text-size button
 * enlarges both texts in steps. handler is built from ReportTextWatcher with this activity.
 */
package com.qw.android.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.DialogUtil;

public class MyCollectInfoDetailActivity extends BaseActivity {
	private TextView classNameTextView;
	private TextView titleTextView;
	private TextView contentTextView;
	private Button backButton = null;
	private String title, content;
	private RelativeLayout bottomLayout;
	private TextView textSizeButton;
	String objId;
	ImageView collectImage;
	
	/**
	 * Built when the activity object is constructed, from apiServerUrl's value at that moment.
	 */
	String favoriteCollectUrl = apiServerUrl + "favorite/collect";
	String collectUrl;
	boolean isCollected = false;
	/**
	 * Sizes in scaled pixels, as setTextSize(float) uses; requireLogin steps from these starting
	 * values.
	 */
	private float contentTextSize = 15f;
	private float titleTextSize = 17f;
	
	Handler handler = new ReportTextWatcher(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycollect_infodetail);
		objId = getIntent().getStringExtra("objId");
		classNameTextView = (TextView) findViewById(R.id.class_name);
		titleTextView = (TextView) findViewById(R.id.titleTv);
		contentTextView = (TextView) findViewById(R.id.contentTv);
		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");
		classNameTextView.setText(title);
		// The title fills both the header label and the article title.
		titleTextView.setText(title);
		contentTextView.setText(content);
		backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        collectImage = (ImageView)findViewById(R.id.collectImg);
        collectImage.setOnClickListener(this);
        
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomRl);
        textSizeButton = (TextView) findViewById(R.id.txtSizeTv);
        textSizeButton.setOnClickListener(this);
        // The first request, with flag "1", runs once the views are wired.
        dialPhone("1");
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session calls, paired with the one in onPause.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
	
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	/**
	 * Offline, it does nothing and shows no message; online, it shows the progress dialog and then
	 * starts the worker thread with the flag.
	 */
	private void dialPhone(String flag){
		boolean netWorkState = checkNetworkConnected();
		if(netWorkState){
			DialogUtil.showProgressDialog(MyCollectInfoDetailActivity.this);
			ReportTouchListener bindAppServiceThread = new ReportTouchListener(MyCollectInfoDetailActivity.this, flag);
			bindAppServiceThread.start();
		}
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.back:
			finish();
			applyTransition("out");
			break;
		case R.id.collectImg:
			// The flag depends on the current isCollected value at the time of the tap.
			if(isCollected){
				dialPhone("3");
			}else{
				dialPhone("2");
			}
			break;
		case R.id.txtSizeTv:
			requireLogin();
			break;
		default:
			break;
		}
	}
	
	// cycles the text size up in steps of 3 and wraps back to the default
	private void requireLogin(){ 
		// Content goes 15, 18, 21, then 24 resets to 15; the title goes 17, 20, 23, then 26 resets
		// to 17. Both have three states, so they stay in step.
		contentTextSize = contentTextSize + 3;
		titleTextSize = titleTextSize + 3;
		contentTextSize = contentTextSize>=24 ? 15 : contentTextSize;
		titleTextSize = titleTextSize>=26 ? 17 : titleTextSize;
		titleTextView.setTextSize(titleTextSize);
		contentTextView.setTextSize(contentTextSize);
	}
}
