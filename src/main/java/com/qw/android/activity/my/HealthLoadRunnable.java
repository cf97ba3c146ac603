/*
 * Handles the phone menu.
 */
package com.qw.android.activity.my;

import android.content.DialogInterface;

/** The phone menu: "修改手机号" opens ModifyMobileActivity. */
public class HealthLoadRunnable implements DialogInterface.OnClickListener {
	private final PersonalInfoActivity activity;

	public HealthLoadRunnable(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Only item 0 acts, and only when checkNetworkConnected passes. Otherwise the dialog just
		// closes.
		if (which == 0 && activity.checkNetworkConnected()) {
			activity.startActivityWithAnim(activity, ModifyMobileActivity.class, false, "in");
		}
	}
}
