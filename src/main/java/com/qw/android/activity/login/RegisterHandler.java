/*
 * Serves two screens with overlapping message codes: 0, 1 and 5 mean different things for
 * registration and for upgrade. The constructor that was used decides how a message is read, so
 * each worker must post to a handler built for its own activity. Every message first dismisses
 * that activity's progress dialog.
 */
package com.qw.android.activity.login;

import android.os.Handler;
import android.os.Message;

import com.qw.android.activity.gesture.CreateGesturePasswordActivity;
import com.qw.android.util.AppState;
import com.qw.android.util.DataHolder;
import com.qw.android.util.DialogUtil;

import java.util.List;

import bo.AccountManager;
import bo.MemberCard;

/**
 * Registration: 5 the mobile may register (its code is checked next), 1 code sent, 0 refused, 4
 * no answer. Upgrade: 0 the member cards (obj), 1 none found, 5 upgraded (logged in; the
 * gesture lock is set next), 8 refused.
 */
public class RegisterHandler extends Handler {
	/**
	 * The duplicate values are read in separate switches, so for example 5 is VALID for
	 * registration and UPGRADED for upgrade.
	 */
	static final int REFUSED = 0;
	static final int CODE_SENT = 1;
	static final int NO_ANSWER = 4;
	static final int VALID = 5;
	static final int CARDS = 0;
	static final int CARDS_FAILED = 1;
	static final int UPGRADED = 5;
	static final int UPGRADE_FAILED = 8;

	private RegisterActivity register;
	private UpgradeRegisterActivity upgrade;

	public RegisterHandler(RegisterActivity activity) {
		this.register = activity;
	}

	public RegisterHandler(UpgradeRegisterActivity activity) {
		this.upgrade = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// When register is null the upgrade constructor ran.
		if (register != null) {
			handleRegister(msg);
		} else {
			handleUpgrade(msg);
		}
	}

	private void handleRegister(Message msg) {
		register.dismissProgress();
		switch (msg.what) {
		case VALID:
			// The phone is copied into mobile because RegisterTask on the next screen posts
			// getMobile.
			AccountManager.getInstance().setMobile(AccountManager.getInstance().getPhone());
			DataHolder.ENTRY_FROM = 0;
			AppState.entryMode = 0;
			register.launchActivity(register, VerifyMobileActivity.class, false, "in");
			break;
		case CODE_SENT:
			register.showShortToast("验证码已发送");
			break;
		case REFUSED:
			DialogUtil.showMessage(register, "提示", (String) msg.obj, 0);
			break;
		case NO_ANSWER:
			register.showShortToast((String) msg.obj);
			break;
		}
	}

	@SuppressWarnings("unchecked")
	private void handleUpgrade(Message msg) {
		upgrade.dismissProgress();
		switch (msg.what) {
		case CARDS:
			upgrade.memberCards.clear();
			upgrade.memberCards.addAll((List<MemberCard>) msg.obj);
			break;
		case CARDS_FAILED:
			upgrade.showShortToast((String) msg.obj);
			break;
		case UPGRADED:
			AccountManager account = AccountManager.getInstance();
			// The passport id and mobile are kept, the password is removed, and commit finishes
			// before loadLoginState reads the prefs.
			upgrade.prefs.edit().putBoolean("isLogin", true).putString("passportId", account.getPassportId())
					.putString("mobile", account.getMobile()).remove("password").commit();
			upgrade.loadLoginState();
			upgrade.showShortToast("升级成功");
			DataHolder.FROM_ACTIVITY = 15;
			upgrade.launchActivity(upgrade, CreateGesturePasswordActivity.class, true, "in");
			break;
		case UPGRADE_FAILED:
			DialogUtil.showDialog(upgrade, "提示", (String) msg.obj, 0);
			break;
		}
	}
}
