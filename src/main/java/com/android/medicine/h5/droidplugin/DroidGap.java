package com.android.medicine.h5.droidplugin;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.medicine.h5.droidpluginapi.QWJSBridgeFragment;
import com.android.medicine.h5.utils.ET_WebviewPageSpecialLogic;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.uiUtils.OnKeyDownListenerForWebView;

import de.greenrobot.event.EventBus;

/**
 * A fragment holding a WebView with the JS bridge. onCreateView builds root (a vertical
 * LinearLayout with a progress bar and appView); subclasses add root to their own layout and call
 * loadUrl.
 * <p>
 * Bridge: the page calls {@code QWJSBridgeNative.exec(service, action, callbackId, argsJson)};
 * service is a name of {@link PluginManager#SERVICES}. Only the app's own pages reach the
 * plugins: local files and pages of the configured H5 and API servers (see {@link #isAppPage});
 * a call from any other page is dropped. Answers come back through
 * {@code QWJSBridge.callbackSuccess/callbackError(callbackId, {status, message, keepCallback})}.
 * The page's share data comes through {@code myInterfaceName.invokeShareContent(text)}, which
 * calls {@link #getPageInfo(String)}.
 * <p>
 * Loading posts ET_WebviewPageSpecialLogic: TASKID_WEBVIEW_LOAD_FINISH when a page is done,
 * TASKID_WEBVIEW_GET_PAGE_TITLE with the page's title, TASKID_LOADING_WEBVIEWPAGE_ERROE on an error.
 */
public class DroidGap extends QWJSBridgeFragment implements OnKeyDownListenerForWebView {

	public static final String JS_BRIDGE_NAME = "QWJSBridgeNative";
	public static final String JS_SHARE_INTERFACE_NAME = "myInterfaceName";

	protected LinearLayout root;
	public WebView appView;
	public PluginManager pluginManager;
	protected ProgressBar progressBar;
	protected String currentUrl;

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		progressBar.setVisibility(View.GONE);
		root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		appView = new WebView(getActivity());
		WebSettings settings = appView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		appView.setWebViewClient(new GapViewClient());
		appView.setWebChromeClient(new GapChromeClient());
		pluginManager = new PluginManager(appView, this);
		appView.addJavascriptInterface(new BridgeInterface(), JS_BRIDGE_NAME);
		appView.addJavascriptInterface(new ShareInterface(), JS_SHARE_INTERFACE_NAME);
		root.addView(appView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		return root;
	}

	/**
	 * Loads a page: an http(s), file or javascript url as given, a local path as a file url.
	 */
	public void loadUrl(final String url) {
		if (appView == null || url == null) {
			return;
		}
		String target = url;
		if (url.startsWith("/")) {
			target = "file://" + url;
		}
		if (!target.startsWith("javascript:")) {
			currentUrl = target;
		}
		appView.loadUrl(target);
	}

	/** Shows or hides the page's loading bar. */
	public void showProgress(int visibility) {
		if (progressBar != null) {
			progressBar.setVisibility(visibility);
		}
	}

	public void clearCache() {
		if (appView != null) {
			appView.clearCache(true);
		}
	}

	public void clearHistory() {
		if (appView != null) {
			appView.clearHistory();
		}
	}

	/**
	 * The share data the page sent through myInterfaceName.invokeShareContent. Pages with a share
	 * button override it.
	 */
	public void getPageInfo(String fragment) {
	}

	@Override
	public void sendJavascript(final String statement) {
		if (getActivity() == null || appView == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (appView != null) {
					appView.loadUrl("javascript:" + statement);
				}
			}
		});
	}

	/**
	 * Subclasses decide what back does (page history, then close); the base leaves the key to the
	 * activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onDestroy() {
		if (pluginManager != null) {
			pluginManager.onDestroy();
		}
		if (appView != null) {
			appView.stopLoading();
			appView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * True for a local file and for a page of the configured H5 or API server (same scheme, host
	 * and port).
	 */
	private static boolean isAppPage(String url) {
		if (url == null) {
			return false;
		}
		if (url.startsWith("file:")) {
			return true;
		}
		Uri page = Uri.parse(url);
		for (String server : new String[] { FinalDataBase.domian_h5, FinalDataBase.domian_api }) {
			Uri app = Uri.parse(server);
			if (app.getScheme() != null && app.getScheme().equalsIgnoreCase(page.getScheme()) && app.getHost() != null
					&& app.getHost().equalsIgnoreCase(page.getHost()) && app.getPort() == page.getPort()) {
				return true;
			}
		}
		return false;
	}

	public class BridgeInterface {
		@JavascriptInterface
		public void exec(final String service, final String action, final String callbackId, final String jsonArgs) {
			if (getActivity() == null) {
				return;
			}
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (pluginManager != null && isAppPage(currentUrl)) {
						pluginManager.exec(service, action, callbackId, jsonArgs);
					}
				}
			});
		}
	}

	public class ShareInterface {
		@JavascriptInterface
		public void invokeShareContent(String content) {
			getPageInfo(content);
		}
	}

	private class GapViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url != null && (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:"))) {
				currentUrl = url;
				return false;
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			currentUrl = url;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			showProgress(View.GONE);
			EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_LOAD_FINISH));
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			showProgress(View.GONE);
			EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_LOADING_WEBVIEWPAGE_ERROE));
		}
	}

	private class GapChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (progressBar != null) {
				progressBar.setProgress(newProgress);
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			if (!TextUtils.isEmpty(title)) {
				EventBus.getDefault().post(new ET_WebviewPageSpecialLogic(ET_WebviewPageSpecialLogic.TASKID_WEBVIEW_GET_PAGE_TITLE, title));
			}
		}
	}
}
