/*
 * Builds a RequestParams from the stored passport id and mobile with bind state 1, runs the shared
 * card query, and sends whatever list comes back as CARDS.
 */
package com.qw.android.activity.login;

import com.qw.android.activity.ApiRequest;
import com.qw.android.util.RequestParams;

import org.json.JSONObject;

import bo.AccountManager;
import bo.MemberCard;

/** Looks up the member cards of the newly registered mobile (/mbr/queryMbrCardByMobile): VerifyHandler 9 with them (none on failure). */
public class VerifyQueryCardTask implements Runnable {
	private final VerifyMobileActivity activity;

	public VerifyQueryCardTask(VerifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RequestParams request = new RequestParams();
		request.setUrl(activity.url + activity.queryCardPath);
		request.setPassportId(AccountManager.getInstance().getPassportId());
		request.setMobile(AccountManager.getInstance().getMobile());
		request.setBindState(1);
		// The request is stored on the activity before the query runs, replacing any earlier
		// apiRequest.
		activity.apiRequest = request;
		JSONObject answer = QueryCardsRunnable.query(request);
		// CARDS is sent whatever the answer's status. VerifyHandler treats an empty list as no
		// cards to link.
		activity.handler.obtainMessage(VerifyHandler.CARDS, ApiRequest.list(answer, MemberCard.class)).sendToTarget();
	}
}
