/*
 * Handles a tap on a guide message's like control: a message with like state 0 gets a like through
 * ActionTask, and any other state goes to the activity's removeLike.
 */
package com.qw.android.activity.healthinfo;

import android.view.View;

import model.GuideMessage;

/** Likes the guide message, or takes the like back, once the previous request is done. */
public class LikeClickListener implements View.OnClickListener {
	private final HealthGuideDetailListActivity.GuideDetailAdapter adapter;
	private final int index;
	private final GuideMessage guide;

	public LikeClickListener(HealthGuideDetailListActivity.GuideDetailAdapter adapter, int index, GuideMessage guide) {
		this.adapter = adapter;
		this.index = index;
		this.guide = guide;
	}

	@Override
	public void onClick(View v) {
		HealthGuideDetailListActivity activity = (HealthGuideDetailListActivity) v.getContext();
		// Taps are ignored while a like or a take-back is pending, or when there is no connection;
		// GuideHandler resets both flags when the reply arrives.
		if (activity.liking || activity.unliking || !activity.checkNetworkConnected()) {
			return;
		}
		if (guide.getLikeState() == 0) {
			new ActionTask(activity, guide.getId(), activity.likeUrl).start();
		} else {
			activity.removeLike(guide.getId());
		}
	}
}
