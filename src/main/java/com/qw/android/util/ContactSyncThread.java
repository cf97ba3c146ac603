/*
 * Runs one sync of pushed medication guide messages for MessageService: it posts passportId,
 * replaces service.messageList with the reply and counts ids missing from the previous list. A
 * notification is posted only when that count is positive, so the first sync, when the old list is
 * null, never notifies. A failed reply is logged and leaves the list untouched.
 */
package com.qw.android.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.qw.android.R;
import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.HomeActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import bo.DrugGuideInfo;

/**
 * MessageService 的用药指导消息同步：取推送消息列表（/dguide/fetchPushMsgList），
 * 比上次多出的消息在状态栏提示，点开进入首页的用药指导标签。
 */
public class ContactSyncThread extends Thread {

	private static final int NOTIFICATION_ID = 0x1001;

	private final MessageService service;

	public ContactSyncThread(MessageService service) {
		this.service = service;
	}

	@Override
	public void run() {
		String url = service.getString(R.string.url) + "/dguide/fetchPushMsgList";
		JSONObject answer = ApiRequest.post(url, ApiRequest.json("passportId", service.passportId));
		if (!ApiRequest.isOk(answer)) {
			Logger.e("MessageService", "fetchPushMsgList: " + ApiRequest.message(answer));
			return;
		}
		ArrayList<DrugGuideInfo> messages = ApiRequest.list(answer, DrugGuideInfo.class);
		int fresh = 0;
		if (service.messageList != null) {
			Set<String> known = new HashSet<String>();
			for (DrugGuideInfo old : service.messageList) {
				known.add(old.getId());
			}
			for (DrugGuideInfo message : messages) {
				if (!known.contains(message.getId())) {
					// Example: old ids a and b with new ids b, c and d give fresh = 2; messages
					// that disappeared are not counted.
					fresh++;
				}
			}
		}
		service.messageList = messages;
		if (fresh > 0) {
			if (service.notificationManager == null) {
				// Fetched lazily and kept on the service for later runs.
				service.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
			}
			notifyNew(service, service.notificationManager, fresh);
		}
	}

	/** 状态栏提示有 count 条新的用药指导消息 */
	static void notifyNew(Context context, NotificationManager manager, int count) {
		Intent intent = new Intent(context, HomeActivity.class);
		intent.putExtra("notify", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
		// extras.
		PendingIntent open = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.icon_home)
				.setContentTitle("用药指导").setContentText("您有" + count + "条新的用药指导消息")
				.setContentIntent(open).setAutoCancel(true).build();
		// The fixed id makes each notice replace the previous one instead of stacking.
		manager.notify(NOTIFICATION_ID, notification);
	}
}
