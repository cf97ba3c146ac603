/*
 * On a tap, starts a collect request for the message unless one is already in flight; busyCollect
 * stays true until ChildClickListener handles a LIKE or COLLECT result and clears it.
 */
package com.qw.android.activity.guide;

import android.view.View;

import bo.DrugGuideInfo;

/** Collects or un-collects the message, one request at a time. */
public class CollectClickListener implements View.OnClickListener {
	private final DrugGuideInfo guide;

	public CollectClickListener(HealthGuideDetailListActivity.GuideDetailAdapter adapter, int position, DrugGuideInfo guide) {
		this.guide = guide;
	}

	@Override
	public void onClick(View v) {
		HealthGuideDetailListActivity activity = (HealthGuideDetailListActivity) v.getContext();
		if (!activity.busyCollect) {
			activity.busyCollect = true;
			activity.requestCollect(guide.getId());
		}
	}
}
