/*
 * A broadcast receiver that resets the account tab on logout.
 */
package com.qw.android.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.qw.android.activity.BaseActivity;

/** After a logout the tab shows the login row again. */
public class LogoutReceiver extends BroadcastReceiver {
	private final MyActivity activity;

	public LogoutReceiver(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The static login flag is cleared for every screen that reads BaseActivity.isLogin.
		BaseActivity.isLogin = false;
		activity.loginRl.setVisibility(View.VISIBLE);
		activity.personalInfoRl.setVisibility(View.GONE);
		// INVISIBLE rather than GONE, so the count's space in the layout stays.
		activity.attentionNumTv.setVisibility(View.INVISIBLE);
	}
}
