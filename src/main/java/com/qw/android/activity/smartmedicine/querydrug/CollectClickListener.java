package com.qw.android.activity.smartmedicine.querydrug;

import android.view.View;

import com.qw.android.activity.LoginActivity;

/** "关注" follows the pharmacy, or stops following it; without a login it asks for one. */
public class CollectClickListener implements View.OnClickListener {
	private final PharmacyDetailActivity activity;

	public CollectClickListener(PharmacyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.infoPrefs.getBoolean("isLogin", false)) {
			activity.startActivityWithAnim(activity, LoginActivity.class, false, "in");
			return;
		}
		activity.dialPhone(activity.isCollected ? "3" : "2");
	}
}
