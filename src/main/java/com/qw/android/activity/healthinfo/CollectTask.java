/*
 * Posts a collect or a cancel for the article through Favorite.post with the advice id and the
 * type, then sends 101 with the resulting Boolean as obj and arg1 set to 1 or 0 from flag.
 */
package com.qw.android.activity.healthinfo;

import com.qw.android.activity.quickcheck.Favorite;

/** Collects ("2") or cancels ("3") the article as a favourite (favorite/collect): 101 with the new state. */
public class CollectTask extends Thread {
	private final HealthInfoDetailActivity activity;
	private final String type;
	private final boolean flag;

	public CollectTask(HealthInfoDetailActivity activity, String type, boolean flag) {
		this.activity = activity;
		this.type = type;
		this.flag = flag;
	}

	@Override
	public void run() {
		Boolean collected = Favorite.post(activity.collectUrl, activity.healthInfo.getAdviceId(), 5, type);
		// A null result reaches DetailHandler, which then shows the network-failure toast.
		activity.shareHandler.obtainMessage(101, flag ? 1 : 0, 0, collected).sendToTarget();
	}
}
