/*
 * A background runnable that posts the token, the friend account and the group to the select URL.
 * It then saves the returned messages through the chat DAO and sends what 3 to the activity
 * handler.
 */
package com.qw.android.xmpp.chat;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

/** Fetches the conversation's messages from im/select into the local store, then 3. */
public class SyncRunnable implements Runnable {
	private final ChatActivity activity;

	public SyncRunnable(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.selectUrl, ApiRequest.json("token", BaseActivity.passportId,
				"to", activity.accountId, "groupId", activity.groupId));
		// When isOk fails, nothing is saved and 3 is not sent.
		if (ApiRequest.isOk(answer)) {
			// Saved with kind "1", while BackgroundSyncTask passes "0"; both pass the second
			// passport id.
			activity.chatDao.saveMessages(ApiRequest.list(answer, ChatMessage.class), "1", BaseActivity.secondaryPassportId);
			activity.handler.sendEmptyMessage(3);
		}
	}
}
