package com.qw.android.activity;

import android.os.Handler;
import android.os.Message;

import com.qw.android.util.DialogUtil;

/**
 * 1 (MSG_TICK): a second of the resend countdown passed. 33 (MSG_DONE): the code may be sent
 * again. 2 (MSG_SEND_OK): the code is sent, the countdown starts. 3 (MSG_RESET_OK): the new
 * password is set, the login screen opens. 4 (MSG_SEND_FAILED): the server's message. 10
 * (MSG_NET_ERROR): no answer.
 */
public class GetPasswordBackHandler extends Handler {
	private final GetPasswordBackActivity activity;

	public GetPasswordBackHandler(GetPasswordBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.getCodeButton.setText(activity.countdown + "秒后重发");
			break;
		case 33:
			activity.canSendCode = true;
			activity.countdown = 60;
			activity.getCodeButton.setEnabled(true);
			activity.getCodeButton.setText("获取验证码");
			break;
		case 2:
			activity.dismissLoadingDialog();
			activity.showShortToast("验证码已发送");
			activity.canSendCode = false;
			activity.getCodeButton.setEnabled(false);
			new Thread(activity.countdownTask).start();
			break;
		case 3:
			activity.dismissLoadingDialog();
			activity.showShortToast("密码重置成功，请登录");
			activity.startActivityWithAnim(activity, LoginActivity.class, true, "out");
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
