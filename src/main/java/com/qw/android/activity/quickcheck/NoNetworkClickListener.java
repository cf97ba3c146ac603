package com.qw.android.activity.quickcheck;

import android.view.View;

import com.qw.android.util.NetworkUtil;

/** A tap on the no-network notice shows the symptom and loads it once the network is back. */
public class NoNetworkClickListener implements View.OnClickListener {
	private final SymptomDetailActivity activity;

	public NoNetworkClickListener(SymptomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			return;
		}
		activity.abnormalNetworkLayout.setVisibility(View.GONE);
		activity.symptomInfoLayout.setVisibility(View.VISIBLE);
		activity.textSizeButton.setEnabled(true);
		activity.loadBasicInfo();
		if (SymptomDetailActivity.isLogin) {
			activity.sendCollectAction("1");
		}
	}
}
