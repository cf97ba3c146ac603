/*
 * Chooses like or unlike from the row's current status and starts LikeRequestTask for it.
 */
package com.qw.android.activity.guide;

import android.view.View;

import bo.DrugGuideInfo;

/** Likes the message, or takes the like back. */
public class LikeClickListener implements View.OnClickListener {
	private final DrugGuideInfo guide;

	public LikeClickListener(HealthGuideDetailListActivity.GuideDetailAdapter adapter, int position, DrugGuideInfo guide) {
		this.guide = guide;
	}

	@Override
	public void onClick(View v) {
		// The view's context must be the detail list activity, or the cast fails.
		HealthGuideDetailListActivity activity = (HealthGuideDetailListActivity) v.getContext();
		if (guide.getLikeId() == null || guide.getLikeId().equals("")) {
			activity.showShortToast("本信息无法喜欢");
		} else if (activity.checkNetwork()) {
			// A likeStatus of 0 sends the plus URL; any other value sends the decrease URL.
			new LikeRequestTask(activity, guide.getLikeStatus() == 0 ? activity.likePlusUrl : activity.likeDecreaseUrl,
					guide.getLikeId()).start();
		}
	}
}
