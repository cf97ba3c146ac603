package com.qw.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qw.android.util.AppState;
import com.qw.android.util.DialogUtil;

/**
 * 0: the number may register, the code is sent next. 1: the code is sent, VerifyMobileActivity
 * gets the number (flg) and the password (flg2). 4: refused. 5: no answer.
 */
public class RegisterHandler extends Handler {
	private final RegisterActivity activity;

	public RegisterHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.dismissLoadingDialog();
			activity.showLoadingDialog();
			break;
		case 1:
			activity.dismissLoadingDialog();
			AppState.flowMode = 0;
			Bundle bundle = new Bundle();
			bundle.putString("flg", activity.phoneNumberEdit.getText().toString());
			bundle.putString("flg2", activity.passwordEdit.getText().toString());
			activity.startActivityWithExtras(activity, VerifyMobileActivity.class, false, "in", bundle);
			break;
		case 4:
			activity.dismissLoadingDialog();
			DialogUtil.showDialog(activity, "提示", (String) msg.obj, 0);
			break;
		default:
			activity.dismissLoadingDialog();
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
