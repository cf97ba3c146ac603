/*
 * Shows the help guide as a web page: a relative path joined to the shared base URL is loaded into
 * a WebView under a custom header. onCreate hides the action bar and options menu. afterViews then
 * sets the header, turns on JavaScript and adds a bridge object named "demo". It also installs a
 * link filter before the first load. onResume refreshes the header's unread count, and
 * onDestroyView unregisters the header from its event bus; the back event finishes the host
 * activity.
 */
package com.android.medicine.activity.my.about;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.utils.FinalData;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 帮助指导
 */
@EFragment(R.layout.fg_function_intro)
public class FG_HelpGuide extends FG_MedicineBase {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.webDataWv)
	WebView webDataWv;
	
	private static final String YHHELPURL = "helpClass/yhhelp";
	private Handler mHandler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setHasOptionsMenu(false);
		hideActionBar();
	}
	@Override
	public void onResume() {
		super.onResume();
		headViewRelativeLayout.initUnreadCount();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();
	}
	
	@Override
	public void onBackEvent() {
		super.onBackEvent();
		
		getActivity().finish();
	}
	
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@AfterViews
	public void afterViews() {
		headViewRelativeLayout.setTitle(getString(R.string.fg_about_ask_drug_bzzd_title));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		
		// 设置点击事件
		webDataWv.getSettings().setJavaScriptEnabled(true);
		webDataWv.addJavascriptInterface(new Object() {      
			public void clickOnAndroid() {      
				// JavaScript bridge calls arrive off the main thread, so the WebView call is
				// posted through mHandler, which was built when the fragment was created, instead
				// of touching the view directly.
				mHandler.post(new Runnable() {      
					public void run() {      
						// Runs the page's own wave() function, so the page must define it for the
						// call to do anything.
						webDataWv.loadUrl("javascript:wave()");      
					}      
				});      
			}      
		}, "demo");
		webDataWv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Keeps links on the base URL's host inside this WebView; links to other hosts
				// open in another app, so only pages from that host reach the bridge.
				String host = Uri.parse(url).getHost();
				if (host != null && host.equals(Uri.parse(FinalData.BASE_URL_NEW).getHost())) {
					view.loadUrl(url);
				} else {
					// A URL with no host, such as a mailto link, also lands here; if no app can
					// handle it, startActivity throws ActivityNotFoundException.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
				// Returning true tells the WebView that the client handled the URL in both
				// branches.
				return true;
			}
		});
	 
		// The path is joined to the base with no separator, so the base URL must end in a slash;
		// for example "…/" + "helpClass/yhhelp".
		webDataWv.loadUrl(FinalData.BASE_URL_NEW+YHHELPURL);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// The submenu is shown as the "more" icon; the item inside it has order 1, and
		// onOptionsItemSelected uses that order to return home.
		SubMenu submenu = menu.addSubMenu(Menu.NONE, Menu.NONE, Menu.NONE, R.string.item_viewflow_home);
		submenu.add(Menu.NONE, Menu.NONE, 1, R.string.item_viewflow_home)
				.setIcon(R.drawable.icon_home);

		MenuItem subMenuItem = submenu.getItem();
		subMenuItem.setIcon(R.drawable.more);
		subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Both items are added with Menu.NONE as their id, so the order is the only field that
		// tells them apart: 0 for the submenu itself, 1 for the home item.
		switch (item.getOrder()) {
		case 0:
			//头部点击
			break;
		case 1:
			//点击返回首页
			skipHome();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
