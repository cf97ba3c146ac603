/*
 * Clears the verify-flow flag and sets the entry marker in DataHolder before opening HomeActivity.
 * It then finishes every activity that ActivityStack holds.
 */
package com.qw.android.activity.login;

import android.view.View;

import com.qw.android.activity.home.HomeActivity;
import com.qw.android.util.ActivityStack;
import com.qw.android.util.DataHolder;

/** Leaves the upgrade for the home screen, as the back key does. */
public class BackClickListener implements View.OnClickListener {
	private final UpgradeActivity activity;

	public BackClickListener(UpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DataHolder.IN_VERIFY_FLOW = false;
		DataHolder.ENTRY_FROM = 1000;
		activity.launchActivity(activity, HomeActivity.class, false, "out");
		ActivityStack.finishAll();
	}
}
