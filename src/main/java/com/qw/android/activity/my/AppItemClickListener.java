/*
 * Each row gets its own listener holding one RecommendApp, and the adapter argument is not kept.
 * The static open method does the work and is package-visible.
 */
package com.qw.android.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import model.RecommendApp;

/** A tapped app row opens the app's download address in the browser. */
public class AppItemClickListener implements View.OnClickListener {
	private final RecommendApp app;

	public AppItemClickListener(RecommendAppListActivity.RecommendAppAdapter adapter, RecommendApp app) {
		this.app = app;
	}

	@Override
	public void onClick(View v) {
		open(v, app.getUrl());
	}

	static void open(View v, String url) {
		// A null or empty address returns quietly without building an intent.
		if (url == null || url.length() == 0) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets startActivity work even when the view's context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		v.getContext().startActivity(intent);
	}
}
