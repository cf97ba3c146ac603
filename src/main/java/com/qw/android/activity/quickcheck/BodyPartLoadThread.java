package com.qw.android.activity.quickcheck;

/** Loads the symptoms of the tapped region (spm/querySpmInfoListByBody) for the region list's Handler. */
public class BodyPartLoadThread implements Runnable {
	private final BodyPartListActivity activity;

	public BodyPartLoadThread(BodyPartListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SpmBodyQuery.run(activity.handler, null, activity.infoListUrl, activity.bodyCode, activity.sexVal,
				activity.population, activity.position);
	}
}
