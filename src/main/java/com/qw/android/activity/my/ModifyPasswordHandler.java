/*
 * The main-thread reply handler for the password change.
 */
package com.qw.android.activity.my;

import android.os.Handler;
import android.os.Message;

import com.qw.android.util.DialogUtil;

/** MSG_OK (0): changed, the screen closes. MSG_FAIL (1): the message. */
public class ModifyPasswordHandler extends Handler {
	private final ModifyPasswordActivity activity;

	public ModifyPasswordHandler(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog closes on either outcome.
		activity.dismissLoadingDialog();
		if (msg.what == 0) {
			activity.showShortToast("密码修改成功");
			activity.finish();
			// The exit transition is applied after finish.
			activity.applyTransition("out");
		} else {
			DialogUtil.showDialog(activity, "提示", (String) msg.obj, 0);
		}
	}
}
