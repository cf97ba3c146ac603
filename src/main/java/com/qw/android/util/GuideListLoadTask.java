/*
 * Runnable that fetches push messages for the receiver's passport id and replaces receiver.names
 * with their titles. When any messages arrive, it posts a new-message notification with their
 * count. It works only on the receiver's shared fields, so context and passportId must be set
 * before it runs.
 */
package com.qw.android.util;

import android.app.NotificationManager;
import android.content.Context;

import com.qw.android.R;
import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.util.ArrayList;

import bo.DrugGuideInfo;

/**
 * MyReceiver 的后台任务：取广播中帐号的用药指导推送消息，把标题记到 names，有消息时在状态栏提示。
 */
public class GuideListLoadTask implements Runnable {

	private final MyReceiver receiver;

	public GuideListLoadTask(MyReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		Context context = receiver.context;
		// Without a context or account it does nothing, and names keeps its old contents.
		if (context == null || receiver.passportId == null) {
			return;
		}
		JSONObject answer = ApiRequest.post(context.getString(R.string.url) + "/dguide/fetchPushMsgList",
				ApiRequest.json("passportId", receiver.passportId));
		if (!ApiRequest.isOk(answer)) {
			Logger.e("MyReceiver", "fetchPushMsgList: " + ApiRequest.message(answer));
			return;
		}
		ArrayList<DrugGuideInfo> messages = ApiRequest.list(answer, DrugGuideInfo.class);
		// A failed request has already returned, so names is cleared only when a fresh list came
		// back.
		receiver.names.clear();
		for (DrugGuideInfo message : messages) {
			receiver.names.add(message.getTitle());
		}
		if (!messages.isEmpty()) {
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			ContactSyncThread.notifyNew(context, manager, messages.size());
		}
	}
}
