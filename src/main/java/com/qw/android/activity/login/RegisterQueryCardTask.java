package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.MemberCard;

/** Looks up the member cards of the verified mobile: RegisterHandler 0 with them, 1 with the message. */
public class RegisterQueryCardTask implements Runnable {
	private final UpgradeRegisterActivity activity;

	public RegisterQueryCardTask(UpgradeRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = QueryCardsRunnable.query(activity.apiRequest);
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(RegisterHandler.CARDS, ApiRequest.list(answer, MemberCard.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(RegisterHandler.CARDS_FAILED, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
