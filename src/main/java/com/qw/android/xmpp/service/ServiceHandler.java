package com.qw.android.xmpp.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qw.android.xmpp.chat.ChatMessage;

import java.util.List;

/**
 * 1: synced messages reach the open chat or the unread marks. 2: new drug guides, the health
 * pages check for news. 3: the subscriptions changed, the health pages refresh.
 */
public class ServiceHandler extends Handler {
	private final QZAPPService service;

	public ServiceHandler(QZAPPService service) {
		this.service = service;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			service.chatMessages.addAll((List<ChatMessage>) msg.obj);
			service.refreshChatBroadcasts((List<ChatMessage>) msg.obj);
			break;
		case 2:
			service.sendBroadcast(new Intent("com.qz.android.check.health_new_message"));
			break;
		case 3:
			service.sendBroadcast(new Intent("com.qz.android.health.update"));
			break;
		default:
			break;
		}
	}
}
