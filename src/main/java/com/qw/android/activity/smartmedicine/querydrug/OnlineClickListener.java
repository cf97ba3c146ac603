package com.qw.android.activity.smartmedicine.querydrug;

import android.os.Bundle;
import android.view.View;

import com.qw.android.activity.LoginActivity;
import com.qw.android.xmpp.chat.ChatActivity;

/**
 * "在线咨询" opens the chat with the pharmacy (group_id, Pharmacy, account_id, friend_icon); opened
 * from that chat, it goes back to it. Without a login it asks for one.
 */
public class OnlineClickListener implements View.OnClickListener {
	private final PharmacyDetailActivity activity;

	public OnlineClickListener(PharmacyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.fromChat) {
			activity.finish();
			activity.applyTransition("out");
			return;
		}
		activity.loadLoginInfo();
		if (PharmacyDetailActivity.secondaryPassportId == null || PharmacyDetailActivity.secondaryPassportId.length() == 0) {
			activity.startActivityWithAnim(activity, LoginActivity.class, false, "in");
			return;
		}
		Bundle extras = new Bundle();
		extras.putString("group_id", activity.groupId);
		if (activity.storeInfo != null) {
			extras.putSerializable("Pharmacy", activity.storeInfo);
			extras.putString("account_id", activity.storeInfo.getAccountId());
			extras.putString("friend_icon", activity.storeInfo.getImgUrl());
		}
		activity.startActivityWithExtras(activity, ChatActivity.class, false, "in", extras);
	}
}
