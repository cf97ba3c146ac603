/*
 * Retry handler on the detail screen's no-network notice. Once the network is back, it swaps the
 * notice for the article view, loads the article page by its id, and fetches the title picture.
 */
package com.qw.android.activity.healthinfo;

import android.graphics.Bitmap;
import android.view.View;

import com.qw.android.util.NetworkUtil;

/** A tap on the no-network notice loads the article and its title picture once the network is back. */
public class NetworkRetryListener implements View.OnClickListener {
	private final HealthInfoDetailActivity activity;
	private final int width;

	public NetworkRetryListener(HealthInfoDetailActivity activity, int width) {
		this.activity = activity;
		this.width = width;
	}

	@Override
	public void onClick(View v) {
		// Without a network the tap does nothing and the notice stays.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			return;
		}
		activity.abnormalNetworkLayout.setVisibility(View.GONE);
		activity.healthInfoLayout.setVisibility(View.VISIBLE);
		activity.webView.loadUrl(activity.adviceContentUrl + activity.healthInfo.getAdviceId());
		TitleImageCallback callback = new TitleImageCallback(activity, width);
		Bitmap cached = activity.imageLoader2.load(activity.healthInfo.getImageUrl(), activity.titleImage, false, 0, 0,
				callback);
		// A non-null bitmap returned straight from the loader goes through the same callback, so a
		// cached picture is also scaled and shown.
		if (cached != null) {
			callback.imageLoaded(cached, activity.titleImage, activity.healthInfo.getImageUrl());
		}
	}
}
