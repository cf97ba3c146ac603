package com.android.medicine.h5.droidpluginapi;

import android.content.Intent;
import android.webkit.WebView;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;

/**
 * A native command that the H5 page calls through the bridge. The bridge sets ctx (the page
 * fragment) and webView before the first execute; an answer given later goes back with success().
 */
public abstract class Plugin {

	public QWJSBridgeFragment ctx;
	public WebView webView;

	public void setContext(QWJSBridgeFragment ctx) {
		this.ctx = ctx;
	}

	public void setView(WebView webView) {
		this.webView = webView;
	}

	/**
	 * Runs the action. The returned result is sent to the page at once unless its status is
	 * NO_RESULT.
	 */
	public abstract PluginResult execute(String action, JSONArray args, String callbackId);

	/**
	 * Called with the result of an activity started through ctx.startActivityForResult(this, ...).
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	/** The page is being destroyed: a plugin that registered itself on the EventBus leaves it. */
	public void onDestroy() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	public void success(PluginResult pluginResult, String callbackId) {
		if (ctx != null && callbackId != null) {
			ctx.sendJavascript(pluginResult.toSuccessCallbackString(callbackId));
		}
	}

	public void success(String message, String callbackId) {
		success(new PluginResult(PluginResult.Status.OK, message), callbackId);
	}

	public void error(PluginResult pluginResult, String callbackId) {
		if (ctx != null && callbackId != null) {
			ctx.sendJavascript(pluginResult.toErrorCallbackString(callbackId));
		}
	}

	public void error(String message, String callbackId) {
		error(new PluginResult(PluginResult.Status.ERROR, message), callbackId);
	}
}
