/*
 * Confirm only closes the dialog, because GenderChoiceListener has already applied the choice.
 */
package com.qw.android.activity.my;

import android.content.DialogInterface;

/** Keeps the picked sex. */
public class GenderConfirmListener implements DialogInterface.OnClickListener {

	public GenderConfirmListener(MyAccountEditPersonalInfoActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
