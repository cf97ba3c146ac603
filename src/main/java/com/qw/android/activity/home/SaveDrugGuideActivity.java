/*
 * Builds a minimal screen in code with the drug's name, its spec and one save button. A click
 * sends the save request on a background thread, and the answer is handled back on the UI thread.
 */
package com.qw.android.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/**
 * Adds a scanned drug ("drugId", "drugName", "drugSpec", "productcode") to the guidance items
 * (/dguide/saveDrugGuideItem); on success the screen closes with RESULT_OK.
 */
public class SaveDrugGuideActivity extends SecondBaseActivity implements View.OnClickListener {
	String saveGuideItemUrl;
	private Button saveButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		saveGuideItemUrl = url + "/dguide/saveDrugGuideItem";
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView name = new TextView(this);
		name.setText(getIntent().getStringExtra("drugName"));
		TextView spec = new TextView(this);
		spec.setText(getIntent().getStringExtra("drugSpec"));
		saveButton = new Button(this);
		saveButton.setText("加入用药指导");
		saveButton.setOnClickListener(this);
		layout.addView(name);
		layout.addView(spec);
		layout.addView(saveButton);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		// Clicks on other views, or with no network according to checkNetwork, do nothing.
		if (v != saveButton || !checkNetwork()) {
			return;
		}
		// The button stays disabled until the answer is handled, so a second tap cannot send a
		// duplicate request.
		saveButton.setEnabled(false);
		progressDialog.show();
		new Thread() {
			@Override
			public void run() {
				// The intent extras are read on the worker thread, and the request type is fixed
				// at 1.
				final JSONObject answer = ApiRequest.post(saveGuideItemUrl, ApiRequest.json("token", passportId,
						"productId", getIntent().getStringExtra("drugId"), "productCode", getIntent().getStringExtra("productcode"),
						"type", 1));
				// The dialog, button, toasts and finish must run on the main thread, so they are
				// posted here.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissProgress();
						saveButton.setEnabled(true);
						if (ApiRequest.isOk(answer)) {
							showShortToast("添加成功");
							setResult(RESULT_OK);
							finish();
						} else {
							showShortToast(ApiRequest.message(answer));
						}
					}
				});
			}
		}.start();
	}
}
