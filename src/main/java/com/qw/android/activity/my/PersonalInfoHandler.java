/*
 * Confirms or rolls back the nickname and sex that the dialogs show before the server answers.
 */
package com.qw.android.activity.my;

import android.os.Handler;
import android.os.Message;

import com.qw.android.util.AppState;

/** 1: the shown nickname and sex are stored. 2: the message; the stored values are shown again. */
public class PersonalInfoHandler extends Handler {
	private final PersonalInfoActivity activity;

	public PersonalInfoHandler(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// The values on screen are what get stored, so they must still hold the submitted
			// edit.
			activity.infoPrefs.edit().putString("nickName", activity.nameText.getText().toString())
					.putInt("sex", sexCode(activity.genderText.getText().toString())).commit();
			AppState.needRefreshUserInfo = true;
			activity.showShortToast("修改成功");
		} else {
			activity.showShortToast((String) msg.obj);
			activity.nameText.setText(activity.infoPrefs.getString("nickName", ""));
			int sex = activity.infoPrefs.getInt("sex", -1);
			// A stored -1, the default, shows an empty sex.
			activity.genderText.setText(sex == 0 ? "男" : sex == 1 ? "女" : "");
		}
	}

	/** 0 男, 1 女, -1 unset. */
	static int sexCode(String gender) {
		// For example, "女" gives 1. Any other text, including empty, gives -1.
		return "男".equals(gender) ? 0 : "女".equals(gender) ? 1 : -1;
	}
}
