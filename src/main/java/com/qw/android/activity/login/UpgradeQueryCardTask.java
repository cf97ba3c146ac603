/*
 * Runs the shared card query with the upgrade screen's stored request and turns the answer into a
 * single loginHandler message.
 */
package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.util.ArrayList;

import bo.MemberCard;

/** Looks up the member cards of the mobile (queryMemberCard's request): LoginHandler 0x10 with them, 0x11 with none. */
public class UpgradeQueryCardTask implements Runnable {
	private final UpgradeActivity activity;

	public UpgradeQueryCardTask(UpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = QueryCardsRunnable.query(activity.apiRequest);
		ArrayList<MemberCard> cards = ApiRequest.list(answer, MemberCard.class);
		// CARDS_FOUND needs both an OK answer and at least one card. An OK answer with an empty
		// list, or any failed answer, goes to NO_CARDS.
		if (ApiRequest.isOk(answer) && !cards.isEmpty()) {
			activity.loginHandler.obtainMessage(LoginHandler.CARDS_FOUND, cards).sendToTarget();
		} else {
			// An answer that is OK but empty gets a fixed notice that the number has no upgradable
			// card. Otherwise the server's message is passed on.
			activity.loginHandler.obtainMessage(LoginHandler.NO_CARDS,
					answer != null && ApiRequest.isOk(answer) ? "该手机号没有可升级的会员卡" : ApiRequest.message(answer)).sendToTarget();
		}
	}
}
