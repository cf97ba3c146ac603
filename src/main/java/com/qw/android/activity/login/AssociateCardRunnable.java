/*
 * Runs off the main thread. It gathers the selected card numbers from memberCards through
 * QueryCardsRunnable.selectedCardNos and wraps them in a JSONArray with the account's passport id.
 * ApiRequest.send then posts the outcome to the activity's handler.
 */
package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;

import org.json.JSONArray;

import bo.AccountManager;

/** Links the ticked member cards to the account (/mbr/associateMbrCard): CardHandler 1, or 2. */
public class AssociateCardRunnable implements Runnable {
	private final RelevanceMemberCardctivity activity;

	public AssociateCardRunnable(RelevanceMemberCardctivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiRequest.send(activity.handler, activity.associateMbrCardUrl, ApiRequest.json("token",
				AccountManager.getInstance().getPassportId(), "cardNos",
				new JSONArray(QueryCardsRunnable.selectedCardNos(activity.memberCards))), CardHandler.LINKED, CardHandler.FAILED);
	}
}
