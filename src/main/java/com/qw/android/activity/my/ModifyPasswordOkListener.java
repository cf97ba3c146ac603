/*
 * Checks the inputs in order, and the first failure shows its own dialog.
 */
package com.qw.android.activity.my;

import android.view.View;

import com.qw.android.util.DialogUtil;

/** Checks both passwords (the new one 6 to 16 letters or digits) before the change is sent. */
public class ModifyPasswordOkListener implements View.OnClickListener {
	private final ModifyPasswordActivity activity;

	public ModifyPasswordOkListener(ModifyPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String current = activity.currPwdEdit.getText().toString();
		String next = activity.newPwdEdit.getText().toString();
		// The current password is only checked for being non-empty.
		if (current.length() == 0) {
			DialogUtil.showDialog(activity, "提示", "请输入当前密码", 0);
		} else if (next.length() == 0) {
			DialogUtil.showDialog(activity, "提示", "请输入新密码", 0);
		} else if (!next.matches("^[A-Za-z0-9]{6,16}$")) {
			DialogUtil.showDialog(activity, "提示", "密码6-16位数字或字母", 0);
		} else {
			// The change goes ahead only when every check passes.
			activity.bindAppService();
		}
	}
}
