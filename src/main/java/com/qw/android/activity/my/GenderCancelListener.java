/*
 * Cancelling the sex dialog undoes any choice made in it.
 */
package com.qw.android.activity.my;

import android.content.DialogInterface;

/** Puts back the sex shown before the dialog. */
public class GenderCancelListener implements DialogInterface.OnClickListener {
	private final MyAccountEditPersonalInfoActivity activity;

	public GenderCancelListener(MyAccountEditPersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String before = activity.genderBeforeEdit;
		activity.genderView.setText(before);
		// The text is turned back into the same code GenderChoiceListener uses. Empty or null
		// gives -1, "男" gives 1, and any other text gives 2.
		activity.genderIndex = before == null || before.length() == 0 ? -1 : before.equals("男") ? 1 : 2;
		dialog.dismiss();
	}
}
