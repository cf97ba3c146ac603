/*
 * Displays a feature introduction page from the server in a WebView. requireLogin sets the title,
 * enables JavaScript, registers a FunctionIntroJsInterface under the name "demo" and installs
 * FunctionIntroWebClient. Only after that does onCreate load apiServerUrl plus pageUrlPath. The
 * back button steps back through web history before closing the screen.
 */
package com.qw.android.activity.about;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;

/**
 * 功能介绍
 */
public class FunctionIntroActivity extends BaseActivity {
	private Button backButton;
	WebView webView;
	private String pageUrlPath = "helpClass/yhgnjs";

	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function_intro);
		requireLogin();
		// Loading after requireLogin means the client and the JS interface are already attached
		// when the first page loads.
		webView.loadUrl(apiServerUrl + pageUrlPath);
	}

	@SuppressLint("JavascriptInterface")
	@SuppressWarnings("deprecation")
	private void requireLogin() {
		TextView titleText =(TextView) findViewById(R.id.titileTv);
		titleText.setText("功能介绍");
		webView = (WebView) findViewById(R.id.webDataWv); // 获取布局里的webView
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// jsInterface是做java和js交互用到的一个类, 第二参数是jsname
		webView.addJavascriptInterface(new FunctionIntroJsInterface(this), "demo");
		// 设置 WebViewClient对象
		webView.setWebViewClient(new FunctionIntroWebClient(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			// Example: after one link is followed, the first back press returns to the start page
			// and the second finishes the activity.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
				applyTransition("out");
			}
			break;
		}
	}
}
