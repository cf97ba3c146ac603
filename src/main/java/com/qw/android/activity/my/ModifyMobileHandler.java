package com.qw.android.activity.my;

import android.os.Handler;
import android.os.Message;

import com.qw.android.activity.BaseActivity;
import com.qw.android.util.DialogUtil;

/**
 * 6: a second of the countdown passed. 19: the code is sent, the countdown starts. 16: the number
 * is changed and stored, the screen closes. 17/20: the message.
 */
public class ModifyMobileHandler extends Handler {
	private final ModifyMobileActivity activity;

	public ModifyMobileHandler(ModifyMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 6:
			activity.getCodeButton.setText(activity.countdown + "秒后重发");
			break;
		case 19:
			activity.dismissLoadingDialog();
			activity.showShortToast("验证码已发送");
			activity.getCodeButton.setEnabled(false);
			new Thread(activity.countdownTask).start();
			break;
		case 16:
			activity.dismissLoadingDialog();
			String mobile = activity.mobileEdit.getText().toString();
			activity.infoPrefs.edit().putString("mobile", mobile).commit();
			BaseActivity.mobile = mobile;
			activity.showShortToast("手机号修改成功");
			activity.finish();
			activity.applyTransition("out");
			break;
		default:
			activity.dismissLoadingDialog();
			DialogUtil.showAlert(activity, "提示", (String) msg.obj, 0);
			break;
		}
	}
}
