package com.qw.android.activity.quickcheck;

import android.os.Handler;
import android.os.Message;

/** Opens the tapped region's symptoms, or says there are none. */
public class BodyPartHandler2 extends Handler {
	private final BodyPartListActivity activity;

	public BodyPartHandler2(BodyPartListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		SpmBodyQuery.show(activity, msg, activity.bodyName, activity.bodyCode, activity.sexVal, activity.population,
				activity.position);
	}
}
