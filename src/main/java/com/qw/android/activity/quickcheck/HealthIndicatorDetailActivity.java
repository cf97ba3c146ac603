/*
 * Shows one health indicator's page in a WebView, titled with its name. onCreate reads the url and
 * name extras, and requireLogin wires the views and WebView settings. It then checks the network:
 * online, it shows the WebView and loads the url; offline, it shows the error layout and hands
 * taps on it to NetworkRetryListener.
 */
package com.qw.android.activity.quickcheck;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.NetworkUtil;

public class HealthIndicatorDetailActivity extends BaseActivity implements com.qw.android.widget.PopupMenu.MenuItemListener {
	
	private Button backButton = null;
	WebView webView;
	String url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		 super.onCreate(savedInstanceState);
		 
		 setContentView(R.layout.activity_health_indicator_detail);
		 // The starting intent must carry extras; a null Bundle here would throw.
		 url = getIntent().getExtras().getString("url");
		 // Read before requireLogin, which puts this name into the title view.
		 name = getIntent().getExtras().getString("name");
		 requireLogin();
		 
		 if(NetworkUtil.isNetworkAvailable(this))
		 {
			 abnormalNetworkLayout.setVisibility(View.GONE);
			 webView.setVisibility(View.VISIBLE);
			 // A null or empty url leaves the visible WebView blank.
			 if(url != null && !url.equals(""))
				 webView.loadUrl(url);
		 }
		 else
		 {
			 webView.setVisibility(View.GONE);
			 abnormalNetworkLayout.setVisibility(View.VISIBLE);
			 abnormalNetworkLayout.setOnClickListener(new NetworkRetryListener(this));
		 }
	}
	
	LinearLayout abnormalNetworkLayout;
	private TextView nameText;
	private String name;
	private ImageView moreButton;
	Handler handler = new Handler();

	@SuppressLint("JavascriptInterface") 
	private void requireLogin()
	{
		moreButton = (ImageView) this.findViewById(R.id.more_btn);
		moreButton.setOnClickListener(new DetailMoreClickListener(this));
		abnormalNetworkLayout = (LinearLayout) this.findViewById(R.id.abnormal_network);
		nameText = (TextView) this.findViewById(R.id.name);
		nameText.setText(name);
		webView = (WebView) this.findViewById(R.id.webView);
		backButton = (Button) this.findViewById(R.id.back);
		backButton.setOnClickListener(new DetailBackClickListener(this));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// JavaScript must be enabled for page scripts to reach the bridge, which they see as the
		// object named "demo".
		webView.addJavascriptInterface(new JavaScriptBridge(this),"demo"); 
		// PageLoadClient, given this activity, receives the WebView's page callbacks in place of
		// the default client.
		webView.setWebViewClient(new PageLoadClient(this));
	}
	

	@Override
	public void onMenuItemClick(int resid, int viewId) {
	}
}
