package com.qw.android.activity.login;

import android.os.Handler;
import android.os.Message;

import com.qw.android.util.DataHolder;
import com.qw.android.util.DialogUtil;

import java.util.List;

import bo.AccountManager;
import bo.MemberCard;

/**
 * The member-card upgrade's answers: 1 the mobile is registered (log in instead), 3 it may
 * register (its cards are looked up), 0x10 cards found (the mobile is verified next), 0x11 none,
 * 4 a code was sent; the log-in's LOGIN_OK / LOGIN_FAIL / LOGIN_NO_ANSWER.
 */
public class LoginHandler extends Handler {
	static final int REGISTERED = 1;
	static final int VALID = 3;
	static final int CODE_SENT = 4;
	static final int CARDS_FOUND = 0x10;
	static final int NO_CARDS = 0x11;

	private final UpgradeActivity activity;

	public LoginHandler(UpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (msg.what != VALID) {
			activity.dismissProgress();
		}
		switch (msg.what) {
		case REGISTERED:
			activity.mobileText.setText(AccountManager.getInstance().getMobile());
			activity.loginDialog.show();
			break;
		case VALID:
			activity.queryMemberCard();
			new Thread(activity.queryCardTask).start();
			break;
		case CARDS_FOUND:
			activity.memberCards = (List<MemberCard>) msg.obj;
			DataHolder.ENTRY_FROM = 1;
			activity.launchActivity(activity, VerifyMobileActivity.class, false, "in");
			break;
		case CODE_SENT:
			activity.showShortToast("验证码已发送");
			break;
		case NO_CARDS:
		case LoginTask.LOGIN_FAIL:
			DialogUtil.showDialog(activity, "提示", (String) msg.obj, 0);
			break;
		case LoginTask.LOGIN_NO_ANSWER:
			activity.showShortToast((String) msg.obj);
			break;
		case LoginTask.LOGIN_OK:
			activity.loginDialog.dismiss();
			activity.routeByGesture();
			break;
		}
	}
}
