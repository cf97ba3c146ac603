/*
 * Closes the shared dialog through DialogUtil; the activity is not kept.
 */
package com.qw.android.activity.my;

import android.view.View;

import com.qw.android.util.DialogUtil;

/** Closes the nickname dialog unchanged. */
public class NicknameCancelClickListener implements View.OnClickListener {

	public NicknameCancelClickListener(PersonalInfoActivity activity) {
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
	}
}
