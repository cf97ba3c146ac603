/*
 * Gathers the card numbers of every queued card into one JSONArray and sends them, with the
 * passport id, in a single request. CardHandler clears the queue on either outcome.
 */
package com.qw.android.activity.my;

import bo.MemberCard;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONArray;

/** Unlinks the queued cards (/mbr/cancelRelatedMbrCard): TYPE_ALL (7) done, TYPE_ERROR (4) with the message. */
public class CancelTask implements Runnable {
	private final MemberCardActivity activity;

	public CancelTask(MemberCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONArray cardNos = new JSONArray();
		for (MemberCard card : activity.pendingCancels) {
			cardNos.put(card.getCardNo());
		}
		// cancelPath is passed as the request address. Codes 7 and 4 are CardHandler's success and
		// error cases.
		ApiRequest.send(activity.uiHandler, activity.cancelPath, ApiRequest.json("passportId", BaseActivity.passportId,
				"cardNos", cardNos), 7, 4);
	}
}
