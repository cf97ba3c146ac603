/*
 * A main-thread handler for the recommended-app load. It always closes the progress indicator
 * first, then either hands the received list to the activity's adapter or swaps the content for
 * the abnormal panel.
 */
package com.qw.android.activity.my;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import model.RecommendApp;

import com.qw.android.util.DialogUtil;

import java.util.List;

/** 0: lists the recommended apps. 1: the message and the retry panel. */
public class CityAdapter extends Handler {
	private final RecommendAppListActivity activity;

	public CityAdapter(RecommendAppListActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		DialogUtil.dismissProgress();
		if (msg.what == 0) {
			// The list is stored on the activity as well as given to the adapter, so both hold the
			// same list.
			activity.apps = (List<RecommendApp>) msg.obj;
			activity.adapter.setApps(activity.apps);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.showShortToast((String) msg.obj);
			activity.contentLayout.setVisibility(View.GONE);
			activity.abnormalLayout.setVisibility(View.VISIBLE);
			// A new CancelClickListener is set on each failure.
			activity.abnormalLayout.setOnClickListener(new CancelClickListener(activity));
		}
	}
}
