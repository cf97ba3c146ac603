/*
 * Receives the member-card linking results on the UI thread and updates
 * RelevanceMemberCardctivity. Every message first dismisses the progress dialog. A card list
 * refills the activity's shared memberCards list, a successful link sets the app state and moves
 * on to gesture password creation, and a refusal shows the server's message.
 */
package com.qw.android.activity.login;

import android.os.Handler;
import android.os.Message;

import com.qw.android.activity.gesture.CreateGesturePasswordActivity;
import com.qw.android.util.ActivityStack;
import com.qw.android.util.AppState;
import com.qw.android.util.DialogUtil;

import java.util.List;

import bo.MemberCard;

/** Linking member cards: 0 the cards to choose from (obj), 1 linked (the gesture lock is set next), 2 refused (obj the message). */
public class CardHandler extends Handler {
	static final int CARDS = 0;
	static final int LINKED = 1;
	static final int FAILED = 2;

	private final RelevanceMemberCardctivity activity;

	public CardHandler(RelevanceMemberCardctivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		switch (msg.what) {
		case CARDS:
			// The list is cleared and refilled rather than replaced, because CardItemClickListener
			// keeps the reference it took from the activity; clearing also keeps a repeated query
			// from appending duplicates.
			activity.memberCards.clear();
			activity.memberCards.addAll((List<MemberCard>) msg.obj);
			if (activity.memberCards.isEmpty()) {
				activity.showShortToast("没有可关联的会员卡");
			}
			break;
		case LINKED:
			activity.showShortToast("会员卡关联成功");
			// Entry mode and request code are set before the launch, so they are already in place
			// when the gesture screen starts.
			AppState.entryMode = AppState.MODE_BIND_CARD;
			AppState.requestCode = 16;
			activity.launchActivity(activity, CreateGesturePasswordActivity.class, true, "in");
			ActivityStack.clear();
			break;
		case FAILED:
			DialogUtil.showMessage(activity, "提示", (String) msg.obj, 0);
			break;
		}
	}
}
