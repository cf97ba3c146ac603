package com.qw.android.activity.freeaskmedicine;

import android.os.Handler;
import android.os.Message;

import com.qw.android.activity.BaseActivity;
import com.qw.android.xmpp.chat.ChatMessage;

import dao.AttentionDataManager;
import model.Pharmacy;

import java.util.List;

/**
 * The chat login started to send a question: logged in (1), the latest question to each chosen
 * pharmacy is sent now; not logged in (0), the member is told it was not sent.
 */
public class PassportHandler extends Handler {
	private final ChoosePharmacyActivity activity;

	public PassportHandler(ChoosePharmacyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1 || activity.service == null || activity.service.getJid() == null) {
			activity.showShortToast("登录聊天失败，问题未能发出");
			return;
		}
		String from = activity.service.getJid().split("@")[0];
		for (Pharmacy pharmacy : new AttentionDataManager(activity, BaseActivity.secondaryPassportId).getSavedPharmacies()) {
			List<ChatMessage> messages = activity.messageSender.loadMessages(pharmacy.getId());
			for (int i = messages.size() - 1; i >= 0; i--) {
				ChatMessage m = messages.get(i);
				if (!m.isIncoming()) {
					activity.service.sendMessage(pharmacy.getId(), from, m.getContent(), "1", m.getTime(), BaseActivity.passportId,
							m.getUuid(), null);
					break;
				}
			}
		}
	}
}
