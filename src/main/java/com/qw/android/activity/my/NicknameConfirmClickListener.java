/*
 * Confirms the nickname dialog.
 */
package com.qw.android.activity.my;

import android.view.View;
import android.widget.EditText;

import com.qw.android.activity.BaseActivity;
import com.qw.android.util.DialogUtil;

/** Takes the typed nickname and saves it. */
public class NicknameConfirmClickListener implements View.OnClickListener {
	private final PersonalInfoActivity activity;
	private final EditText nicknameEdit;

	public NicknameConfirmClickListener(PersonalInfoActivity activity, EditText nicknameEdit) {
		this.activity = activity;
		this.nicknameEdit = nicknameEdit;
	}

	@Override
	public void onClick(View v) {
		String name = nicknameEdit.getText().toString().trim();
		// A blank or space-only name shows a toast and leaves the dialog open.
		if (name.length() == 0) {
			activity.showShortToast("昵称不能为空");
			return;
		}
		activity.hideKeyboard(nicknameEdit);
		DialogUtil.dismissDialog();
		// The name is shown before the server answers. PersonalInfoHandler restores the stored
		// name if the save fails.
		activity.nameText.setText(name);
		activity.submitInfo("nickName", name, BaseActivity.mobile);
	}
}
