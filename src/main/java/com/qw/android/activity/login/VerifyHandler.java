/*
 * Turns task results into screen changes on the verify-mobile screen. VerifySendCodeTask leads to
 * CODE_SENT or CODE_FAILED, the countdown task drives TICK and DONE, and ValidCodeTask leads to
 * VALID, FAILED or NO_ANSWER. REGISTERED saves the login and starts VerifyQueryCardTask, whose
 * answer comes back here as CARDS. The get-code button's enabled state and countdownRunning are
 * shared with the activity.
 */
package com.qw.android.activity.login;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.qw.android.activity.gesture.CreateGesturePasswordActivity;
import com.qw.android.util.DataHolder;
import com.qw.android.util.DialogUtil;

import java.util.List;

import bo.AccountManager;
import bo.MemberCard;

/**
 * The mobile check's answers: the resend countdown (CountdownTask TICK / DONE), 12 code sent, 13
 * not sent, 3 code right for an upgrade (the upgrade screen opens), 2 registered (logged in; the
 * member cards are looked up), 9 the cards (to link, or straight to the gesture lock), 8 refused,
 * 5 no answer.
 */
public class VerifyHandler extends Handler {
	static final int REGISTERED = 2;
	static final int VALID = 3;
	static final int NO_ANSWER = 5;
	static final int FAILED = 8;
	static final int CARDS = 9;
	static final int CODE_SENT = 12;
	static final int CODE_FAILED = 13;

	private final VerifyMobileActivity activity;

	public VerifyHandler(VerifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case CountdownTask.TICK:
			// Only the label changes here. The button stays disabled from CODE_SENT until DONE.
			activity.getCodeButton.setText(activity.countdownSeconds + "秒后重发");
			break;
		case CountdownTask.DONE:
			activity.getCodeButton.setEnabled(true);
			activity.getCodeButton.setText("获取验证码");
			break;
		case CODE_SENT:
			activity.showShortToast("验证码已发送");
			// The button is disabled before the countdown thread starts, so a code cannot be
			// requested again during the wait.
			activity.getCodeButton.setEnabled(false);
			new Thread(activity.countdownTask).start();
			break;
		case CODE_FAILED:
			// The flag is cleared and the button re-enabled, so the user can ask again after a
			// failed send.
			activity.countdownRunning = false;
			activity.getCodeButton.setEnabled(true);
			DialogUtil.showDialog(activity, "提示", (String) msg.obj, 0);
			break;
		case VALID:
			activity.dismissProgress();
			activity.launchActivity(activity, UpgradeRegisterActivity.class, false, "in");
			break;
		case REGISTERED:
			AccountManager account = AccountManager.getInstance();
			// The login is saved as isLogin, passportId and mobile, and any stored password is
			// removed. commit writes synchronously, so the values are stored before loadLoginState
			// runs.
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putBoolean("isLogin", true).putString("passportId", account.getPassportId())
					.putString("mobile", account.getMobile()).remove("password").commit();
			activity.loadLoginState();
			new Thread(activity.queryCardTask).start();
			break;
		case CARDS:
			activity.dismissProgress();
			List<MemberCard> cards = (List<MemberCard>) msg.obj;
			// An empty list skips card linking and opens gesture creation with FROM_ACTIVITY set
			// to 17. Any cards open the linking screen instead.
			if (cards.isEmpty()) {
				DataHolder.FROM_ACTIVITY = 17;
				activity.launchActivity(activity, CreateGesturePasswordActivity.class, true, "in");
			} else {
				activity.launchActivity(activity, RelevanceMemberCardctivity.class, true, "in");
			}
			break;
		case FAILED:
			activity.dismissProgress();
			DialogUtil.showDialog(activity, "提示", (String) msg.obj, 0);
			break;
		case NO_ANSWER:
			activity.dismissProgress();
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
