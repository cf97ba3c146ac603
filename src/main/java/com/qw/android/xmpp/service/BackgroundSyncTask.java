/*
 * A background runnable that reads both passport ids from the "QzAppInfo" preferences and posts
 * the first to im/select. It saves any returned messages with kind "0" under the second id and
 * hands the same list to the service handler as what 1.
 */
package com.qw.android.xmpp.service;

import android.content.Context;
import com.qw.android.activity.ApiRequest;
import com.qw.android.xmpp.chat.ChatMessage;

import org.json.JSONObject;

import java.util.List;

/** Fetches the messages that came while offline (im/select), stores them and hands them to the service handler (1). */
public class BackgroundSyncTask implements Runnable {
	private final QZAPPService service;

	public BackgroundSyncTask(QZAPPService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Read when the task runs, so it uses whatever login is stored at that moment.
		String passportId = service.getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE).getString("passportId", "");
		String passportId2 = service.getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE).getString("passportId2", "");
		// Only the first id is checked; an empty second id still reaches saveMessages.
		if (passportId.length() == 0) {
			return;
		}
		JSONObject answer = ApiRequest.post(QZAPPService.apiServerUrl + "im/select", ApiRequest.json("token", passportId));
		if (ApiRequest.isOk(answer)) {
			List<ChatMessage> messages = ApiRequest.list(answer, ChatMessage.class);
			// An empty list posts nothing, so the handler hears only of new messages.
			if (!messages.isEmpty()) {
				service.messageManager.saveMessages(messages, "0", passportId2);
				service.serviceHandler.obtainMessage(1, messages).sendToTarget();
			}
		}
	}
}
