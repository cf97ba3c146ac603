/*
 * Reacts to the result of saving the edited personal info.
 */
package com.qw.android.activity.my;

import android.os.Handler;
import android.os.Message;

import com.qw.android.util.DialogUtil;

/** 0: saved, back to the profile. 1: the message. */
public class SaveResultHandler extends Handler {
	private final MyAccountEditPersonalInfoActivity activity;

	public SaveResultHandler(MyAccountEditPersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress dialog is dismissed before either branch runs, so it never stays open after
		// a result.
		activity.progressDialog.dismiss();
		if (msg.what == 0) {
			activity.showShortToast("保存成功");
			// The edit screen is replaced by the profile screen with the "out" transition.
			activity.launchActivity(activity, PersonalInfoActivity.class, true, "out");
		} else {
			DialogUtil.showMessage(activity, "提示", (String) msg.obj, 0);
		}
	}
}
