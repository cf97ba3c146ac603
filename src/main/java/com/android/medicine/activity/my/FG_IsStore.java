/*
 * Shows the merchant web page in a WebView. afterViews builds the URL from
 * FinalData.BASE_URL_SHARE_NEW and sets up JavaScript, a JS bridge, a client that keeps navigation
 * in this view and a download handler. It then loads the page or shows a network-error panel, and
 * tapping that panel retries once the network is back. Back presses, from the head view or from
 * the host activity's key dispatch, step back through WebView history before finishing the
 * activity. The head view's unread count is refreshed on resume, and its event-bus registration is
 * dropped when the view is destroyed.
 */
package com.android.medicine.activity.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.android.uiUtils.OnKeyDownListenerForWebView;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 成为商家的页面
 */
@EFragment(R.layout.fg_i_am_storer)
public class FG_IsStore extends FG_MedicineBase implements OnKeyDownListenerForWebView {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.webDataWv)
	WebView webDataWv;
	String url;
	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;
	private Handler mHandler = new Handler();
	/**
	 * Cleared on the first onPageStarted, so the progress dialog appears only for the first page
	 * load; onPageFinished still dismisses on every load.
	 */
	private boolean isFirstEntry = true;// 第一次加载活动的标识，因为不可以走2次。
	OnKeyDownListener onKeyDownListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideActionBar();
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@AfterViews
	public void afterViews() {
		headViewRelativeLayout.setTitle(getString(R.string.download_user));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(true);
		url = FinalData.BASE_URL_SHARE_NEW + "html5/merchantLoad.html";
		((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);

		WebSettings webSettings = webDataWv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Clears the WebView cache before the first load.
		webDataWv.clearCache(true);
		// Exposes this object to page scripts as window.demo. Bridge calls arrive off the main
		// thread, so clickOnAndroid posts through mHandler before calling the page's wave()
		// function.
		webDataWv.addJavascriptInterface(new Object() {
			// The JS can call the method by window.demo.clickOnAndroid()
			public void clickOnAndroid() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						webDataWv.loadUrl("javascript:wave()");
					}
				});
			}
		}, "demo");
		webDataWv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				DebugLog.e("url:" + url);
				// URLs starting with "tmast" are dropped; all others load in this same WebView,
				// and returning true keeps the system from handling the link itself.
				if (!url.startsWith("tmast")) {
					view.loadUrl(url);
				}
				return true;
			};

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if (isFirstEntry) {
					isFirstEntry = false;
					Utils_Dialog.showProgressDialog(getActivity());
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Utils_Dialog.dismissProgressDialog();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// On a load error the dialog is dismissed and a retry toast shown, but the WebView
				// stays visible rather than switching to the abnormal_network panel.
				super.onReceivedError(view, errorCode, description, failingUrl);
				ToastUtil.toast(getActivity(), "加载失败，请重试");
				Utils_Dialog.dismissProgressDialog();
			}
		});

		webDataWv.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				DebugLog.e("url DownloadListener:" + url);
				// Download links are handed to the system as an ACTION_VIEW intent instead of
				// being fetched by the WebView.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		// The network is checked only once here; when offline, nothing loads until the
		// abnormal_network panel is tapped.
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			webDataWv.loadUrl(url);
			abnormal_network.setVisibility(View.GONE);
			webDataWv.setVisibility(View.VISIBLE);
		} else {
			abnormal_network.setVisibility(View.VISIBLE);
			webDataWv.setVisibility(View.GONE);
		}
	}

	@Click({ R.id.abnormal_network })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.abnormal_network:
			// If still offline, the tap does nothing and the error panel stays visible.
			if (Utils_Net.isNetWorkAvailable(getActivity())) {
				abnormal_network.setVisibility(View.GONE);
				webDataWv.setVisibility(View.VISIBLE);
				webDataWv.loadUrl(url);
			}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		headViewRelativeLayout.initUnreadCount();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the head view's event-bus registration when this fragment's view is torn down.
		headViewRelativeLayout.unregisterEventBus();
	}
	@Override
	public void onBackEvent() {
		super.onBackEvent();
		if (webDataWv.canGoBack()) {
			webDataWv.goBack();
		} else {
			getActivity().finish();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webDataWv.canGoBack()) {
				webDataWv.goBack();
			} else {
				getActivity().finish();
			}
		}
		// Reports every key as consumed, whether or not it is Back.
		return true;
	}
}
