package com.qw.android.activity.my;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

/**
 * Saves the profile the screen shows (nickname, sex 0 男 / 1 女) at mbr/saveMemberInfo: 1 saved,
 * 2 with the message. The edited field's new value is already in its view.
 */
public class ReportTypeAdapter implements Runnable {
	private final PersonalInfoActivity activity;
	private final String phone;

	public ReportTypeAdapter(PersonalInfoActivity activity, String typeValue, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void run() {
		ApiRequest.send(activity.handler, activity.saveInfoUrl, ApiRequest.json("token", BaseActivity.passportId,
				"mobile", phone, "nickName", activity.nameText.getText().toString(), "sex",
				PersonalInfoHandler.sexCode(activity.genderText.getText().toString())), 1, 2);
	}
}
