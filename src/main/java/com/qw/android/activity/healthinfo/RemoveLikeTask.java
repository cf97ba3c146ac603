package com.qw.android.activity.healthinfo;

/** Takes back a like on a guide message (favorite/likeCountsDecrease): 4 with its id (arg1 0). */
public class RemoveLikeTask extends Thread {
	private final HealthGuideDetailListActivity activity;
	private final String mid;

	public RemoveLikeTask(HealthGuideDetailListActivity activity, String mid) {
		this.activity = activity;
		this.mid = mid;
	}

	@Override
	public void run() {
		activity.unliking = true;
		ActionTask.send(activity, activity.unlikeUrl, mid, 0);
	}
}
