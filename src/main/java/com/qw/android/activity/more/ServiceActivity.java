/*
 * Displays the remote page at helpClass/m1 in a WebView with JavaScript on. onCreate wires the
 * back button, registers a DataManager as the "demo" object for page scripts, installs
 * ServiceWebViewClient and then loads the page. The on-screen back button walks web history, and
 * closes the screen only once there is none left.
 */
package com.qw.android.activity.more;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class ServiceActivity extends BaseActivity {
	WebView webView;
	private Button backButton;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_center_service_introduction);
		createProgressDialog();
		// The URL joins common_url and "helpClass/m1" with no separator added, so the resource
		// must supply the trailing slash.
		webView.loadUrl(this.getString(R.string.common_url) + "helpClass/m1");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	/**
	 * Assigns webView, so onCreate has to call this before loadUrl; despite its name it creates no
	 * dialog.
	 */
	@SuppressLint("JavascriptInterface")
	private void createProgressDialog() {
		webView = (WebView) findViewById(R.id.webDataWv);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new DataManager(this), "demo");
		webView.setWebViewClient(new ServiceWebViewClient(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			// Each tap goes back one page until canGoBack is false, and only then does the
			// activity finish with the "out" transition.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
				applyTransition("out");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The hardware back key skips web history, unlike the back button. Only the back key is
		// consumed here; other keys get the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			applyTransition("out");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
