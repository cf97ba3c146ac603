package com.qw.android.activity;

import android.os.Handler;
import android.os.Message;

import com.qw.android.util.ActivityStack;
import com.qw.android.util.AppState;
import com.qw.android.util.DialogUtil;

import org.json.JSONObject;

/**
 * 3: a second of the countdown passed. 6: the code may be sent again. 7: a new code is sent. 1:
 * registered, the member is logged in and the registration screens close. 2: the server's or the
 * network's message.
 */
public class VerifyHandler extends Handler {
	private final VerifyMobileActivity activity;

	public VerifyHandler(VerifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			activity.getCodeButton.setEnabled(false);
			activity.getCodeButton.setText(activity.countdownSeconds + "秒后重发");
			break;
		case 6:
			activity.getCodeButton.setEnabled(true);
			activity.getCodeButton.setText("重新获取");
			break;
		case 7:
			activity.dismissLoadingDialog();
			activity.showShortToast("验证码已发送");
			break;
		case 1:
			activity.dismissLoadingDialog();
			activity.canResend = false;
			LoginHandler.storeLogin(activity, ((JSONObject) msg.obj).optJSONObject("body"), activity.flag);
			AppState.registering = false;
			activity.showShortToast("注册成功");
			ActivityStack.finishAll();
			activity.finish();
			activity.applyTransition("out");
			break;
		default:
			activity.dismissLoadingDialog();
			DialogUtil.showDialog(activity, "提示", (String) msg.obj, 0);
			break;
		}
	}
}
