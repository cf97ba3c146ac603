/*
 * Checks the network before retrying. Without a network, only a toast is shown and the error panel
 * stays.
 */
package com.qw.android.activity.my;

import android.view.View;

import com.qw.android.util.DialogUtil;
import com.qw.android.util.NetworkUtil;

/** The retry panel: with a network the apps load again. */
public class CancelClickListener implements View.OnClickListener {
	private final RecommendAppListActivity activity;

	public CancelClickListener(RecommendAppListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			activity.abnormalLayout.setVisibility(View.GONE);
			activity.contentLayout.setVisibility(View.VISIBLE);
			DialogUtil.showProgress(activity);
			// The progress dialog is shown first, then a RetryClickListener is run as a plain
			// Runnable on a new thread to load the apps.
			new Thread(new RetryClickListener(activity)).start();
		} else {
			activity.showShortToast("网络连接失败，请检查网络");
		}
	}
}
