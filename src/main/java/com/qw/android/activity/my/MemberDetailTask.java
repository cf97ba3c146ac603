/*
 * Loads the member's details in the background, with the reply on activity.handler.
 */
package com.qw.android.activity.my;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

/** Loads the logged-in member's profile (mbr/queryMemberDetail): 1 with it. */
public class MemberDetailTask implements Runnable {
	private final MyActivity activity;

	public MemberDetailTask(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Nothing is sent unless the user is logged in and holds a non-empty token. Code 2 carries
		// a failure.
		if (BaseActivity.isLogin && BaseActivity.passportId.length() > 0) {
			ApiRequest.send(activity.handler, activity.memberDetailUrl, ApiRequest.json("token", BaseActivity.passportId), 1, 2);
		}
	}
}
