package com.qw.android.activity.smartmedicine;

import android.os.Handler;
import android.os.Message;

import com.qw.android.xmpp.chat.ChatMessage;

import java.util.List;

/** 902: the fetched official messages are stored and shown, as a pulled page would be. */
public class OfficialChatHandler extends Handler {
	private final OfficialChatActivity activity;

	public OfficialChatHandler(OfficialChatActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (msg.what == 902 && activity.adapter != null) {
			activity.new LoadMessagesTask().showMessages((List<ChatMessage>) msg.obj);
		}
	}
}
