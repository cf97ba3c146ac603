/*
 * Posts the edited member info to saveUrl and lets ApiRequest.send report the result to uiHandler.
 */
package com.qw.android.activity.my;

import bo.AccountManager;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

/** Saves name, sex, birthday and e-mail at /mbr/saveMemberInfo: 0 saved, 1 with the message. */
public class SaveTask implements Runnable {
	private final MyAccountEditPersonalInfoActivity activity;

	public SaveTask(MyAccountEditPersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Name, birthday and e-mail come from the AccountManager singleton, while sex comes from
		// the screen's genderIndex, so the edits must be stored there before this runs.
		AccountManager account = AccountManager.getInstance();
		ApiRequest.send(activity.uiHandler, activity.saveUrl, ApiRequest.json("token", BaseActivity.passportId,
				"name", account.getName(), "sex", activity.genderIndex, "birthday", account.getBirthday(), "email",
				account.getEmail()), 0, 1);
	}
}
