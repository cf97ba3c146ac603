/*
 * Shows a web page with JavaScript on. Navigation runs through DetailWebViewClient, so its loading
 * dialog and error toast apply, and the back view finishes with the out transition.
 */
package com.qw.android.activity.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.qw.android.R;

/** A drug's detail page: the web page named by the "url" extra. */
public class DetailPageActivity extends BaseActivity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		webView = (WebView) findViewById(R.id.webDataWv);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new DetailWebViewClient(this));
		findViewById(R.id.back).setOnClickListener(this);
		String url = getIntent().getStringExtra("url");
		// A missing or empty url leaves the WebView blank.
		if (url != null && !url.equals("")) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
			overrideTransition("out");
		}
	}
}
