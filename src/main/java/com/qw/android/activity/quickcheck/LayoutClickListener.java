package com.qw.android.activity.quickcheck;

import android.view.View;

import com.qw.android.util.DialogUtil;

/** A tap on the no-network notice asks for the body part again once the network is back. */
public class LayoutClickListener implements View.OnClickListener {
	private final AbnormalNetworkActivity activity;

	public LayoutClickListener(AbnormalNetworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.checkNetworkConnected()) {
			return;
		}
		DialogUtil.showLoading(activity);
		new Thread(new Runnable() {
			@Override
			public void run() {
				SpmBodyQuery.run(activity.handler, AbnormalNetworkActivity.spmBodyUrl, activity.spmInfoListUrl,
						activity.bodyCode, activity.sexVal, activity.population, activity.position);
			}
		}).start();
	}
}
