package com.qw.android.xmpp.chat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 7003 (MSG_SEND_TIMEOUT): a message still unconfirmed after 10 s is marked failed. 1: the chat
 * service logged in, the waiting messages go out. 2: a failed message is sent again. 3: the
 * synced conversation is shown again. 5: the answer of the chat permission check. 123: leaving,
 * the unread marks are refreshed.
 */
public class ChatHandler extends Handler {
	private final ChatActivity activity;

	public ChatHandler(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 7003:
			ChatMessage timedOut = (ChatMessage) msg.obj;
			if (activity.pendingIds.remove(timedOut.getId()) != null) {
				timedOut.setFailed(true);
				timedOut.setStatus("0");
				activity.chatDao.updateStatus("0", timedOut.getTime());
				activity.messageAdapter.notifyDataSetChanged();
				activity.requireLogin();
			}
			break;
		case 1:
			List<ChatMessage> waiting = new ArrayList<ChatMessage>();
			for (ChatMessage m : activity.messageAdapter.getMessages()) {
				if (activity.pendingIds.containsKey(m.getId())) {
					waiting.add(m);
				}
			}
			for (ChatMessage m : waiting) {
				activity.sendMessage(m);
			}
			break;
		case 2:
			ChatMessage failed = (ChatMessage) msg.obj;
			failed.setFailed(false);
			failed.setStatus("1");
			activity.sendMessage(failed);
			activity.messageAdapter.notifyDataSetChanged();
			break;
		case 3:
			activity.messages = activity.chatDao.loadMessages(activity.accountId);
			Collections.reverse(activity.messages);
			activity.messageAdapter.setMessages(activity.messages);
			activity.messageAdapter.notifyDataSetChanged();
			activity.listView.setSelection(activity.messageAdapter.getCount() - 1);
			break;
		case 5:
			if (msg.obj != null) {
				activity.sendType = "0";
				activity.disabledHint = (String) msg.obj;
			}
			break;
		case 123:
			activity.sendBroadcast(new Intent("com.qz.android.chat.message.unreadstatus"));
			break;
		default:
			break;
		}
	}
}
