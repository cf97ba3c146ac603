/*
 * Displays the agreement page bundled in the app's assets in a WebView that uses an
 * AgreementWebViewClient, and closes with the "out" transition when the back button is pressed.
 */
package com.qw.android.activity.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;

public class AgreementActivity extends BaseActivity {

	private WebView webView;

	/** 返回前一个界面 */
	private Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		
		webView = (WebView) this.findViewById(R.id.agreement_webview);
		backButton = (Button) findViewById(R.id.back);
		// The activity is its own listener; onClick lets BaseActivity see the click first, then
		// closes only for the back button id.
		backButton.setOnClickListener(this);
		webView.setWebViewClient(new AgreementWebViewClient(this));
		webView.loadUrl("file:///android_asset/agreement.html");
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			overrideTransition("out");
			break;
			
		default:
			break;
		}
	}
}
