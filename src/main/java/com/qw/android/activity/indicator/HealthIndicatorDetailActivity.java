/*
 * Shows one health indicator page in a WebView, titled by the "name" extra and loaded from the
 * "url" extra. The WebView is set up before anything loads: JavaScript is enabled, a
 * JavascriptBridge is exposed to page scripts under the name "demo", and an IndicatorWebViewClient
 * handles navigation. The page loads only when the network check passes and the URL is non-empty.
 * Back finishes with the "out" transition.
 */
package com.qw.android.activity.indicator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class HealthIndicatorDetailActivity extends BaseActivity {

	WebView webView;
	private Button backButton;
	private TextView nameView;
	
	Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_indicator_detail);
		nameView = (TextView) findViewById(R.id.name);
		// getExtras() returns null for an intent without extras, so this screen must be started
		// with its extras bundled.
		String url = getIntent().getExtras().getString("url");
		String name = getIntent().getExtras().getString("name");
		nameView.setText(name);
		// Must run before loadUrl below, because this is where webView is assigned and configured.
		createProgressDialog();
		// A missing or empty URL leaves the WebView blank, with only the title shown.
		if (checkNetwork() && url != null && !url.equals("")) {
			webView.loadUrl(url);
		}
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
	
	@SuppressLint("JavascriptInterface")
	private void createProgressDialog() {
		webView = (WebView) findViewById(R.id.webView);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(new DetailBackListener(this));
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JavascriptBridge(this), "demo");
		webView.setWebViewClient(new IndicatorWebViewClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			overrideTransition("out");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
