/*
 * A choice is applied as soon as it is tapped; the dialog stays open.
 */
package com.qw.android.activity.my;

import android.content.DialogInterface;

/** Shows the picked sex; genderIndex becomes 1 for 男, 2 for 女. */
public class GenderChoiceListener implements DialogInterface.OnClickListener {
	private final MyAccountEditPersonalInfoActivity activity;

	public GenderChoiceListener(MyAccountEditPersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.genderView.setText(activity.genderOptions[which]);
		// Only option 0 gives 1; every other option gives 2. This assumes 男 is the first entry of
		// genderOptions.
		activity.genderIndex = which == 0 ? 1 : 2;
	}
}
