/*
 * Dismisses the dialog that called it whatever button was pressed, since which is not checked.
 */
package com.qw.android.activity.smartmedicine;

import android.content.DialogInterface;

import com.qw.android.activity.BaseActivity;

/** "取消" closes the dialog. */
public class CancelClickListener implements DialogInterface.OnClickListener {

	public CancelClickListener(BaseActivity screen) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
