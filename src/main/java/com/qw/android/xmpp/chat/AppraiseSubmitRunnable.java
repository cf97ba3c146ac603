package com.qw.android.xmpp.chat;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

/** Sends the rating and its text for the pharmacy (appraise/addAppraise): 1 taken, 2 with the message. */
public class AppraiseSubmitRunnable implements Runnable {
	private final RatingBarActivity activity;

	public AppraiseSubmitRunnable(RatingBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiRequest.send(activity.handler67, activity.appraiseUrl, ApiRequest.json("token", BaseActivity.passportId,
				"groupId", activity.groupId, "star", (int) activity.ratingBar.getRating(), "remark",
				activity.contentEdit.getText().toString().trim(), "messageId", activity.messageId), 1, 2);
	}
}
