/*
 * Searches diseases by keyword. loadData sets listUrl, takes the "keyword" extra and calls
 * requestDiseases. When the network is available, that method shows progress and runs loadRunnable
 * on a new thread. The search button replaces keyword with the text typed in the box and repeats
 * the request. The class row opens DiseaseClassActivity, and both the back button and the back key
 * finish with the "out" transition.
 */
package com.qw.android.activity.selector;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import model.Disease;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.adapter.DiseaseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MedicalInfoDiseaseActivity extends BaseActivity {
	private static final int MSG_LOAD = 1;

	private Button backButton;
	private Button searchButton;
	private EditText searchEdit;
	
	ListView diseaseList;
	
	private RelativeLayout classLayout;
	String listUrl;
	String keyword;

	ArrayList<Disease> diseases;
	DiseaseAdapter adapter;

	private AlertDialog dialog;
	
	private String lastKeyword;
	private boolean showLoading = true;
	Handler handler = new LikeCheckTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medical_info_disease);
		initViews();
		loadData();
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		searchButton = (Button) findViewById(R.id.search_btn);
		searchEdit = (EditText) findViewById(R.id.search_tv);
		diseaseList = (ListView) findViewById(R.id.disease_lv);
		classLayout = (RelativeLayout) findViewById(R.id.disease_class_rl);

		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		classLayout.setOnClickListener(this);
	}

	private void loadData() {
		listUrl = serverUrl + "/drug/queryDiseaseKeyword";
		// getExtras() must be non-null, so the launching intent has to carry extras.
		keyword = getIntent().getExtras().getString("keyword");
		requestDiseases();
	}

	private void requestDiseases() {
		if (checkNetwork()) {
			progressDialog.show();
			// Every request starts a new thread, but each one runs the same loadRunnable instance.
			new Thread(loadRunnable).start();
		}
	}
	
	/**
	 * A field initializer, so it is set when the instance is constructed, before onCreate and the
	 * first requestDiseases call.
	 */
	private Runnable loadRunnable = new GroupClickListener(this);
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			overrideTransition("out");
			break;
		case R.id.search_btn:
			// Blank or whitespace-only input shows a toast and sends no request.
			if (searchEdit.getText().toString().trim().equals("")) {
				showToast("请输入搜索条件", 0);
			}else{
				// The emptiness check trims the text, but the stored keyword does not: " cold " is
				// kept with its spaces.
				keyword = searchEdit.getText().toString();
				requestDiseases();
			}
			break;
		case R.id.disease_class_rl:
			launchActivity(this, DiseaseClassActivity.class, false,
					"in");
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			overrideTransition("out");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
