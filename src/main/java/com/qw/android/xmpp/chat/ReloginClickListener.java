/*
 * A click listener that opens the login activity from the dialog with the "in" animation, through
 * the activity's startActivityWithAnim.
 */
package com.qw.android.xmpp.chat;

import android.view.View;

import com.qw.android.activity.LoginActivity;

/** "Log in again": the login screen opens. */
public class ReloginClickListener implements View.OnClickListener {
	private final QZDialogActivity activity;

	public ReloginClickListener(QZDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityWithAnim(activity, LoginActivity.class, true, "in");
	}
}
