/*
 * Writes the sex picked in the dialog into the box form.
 */
package com.qw.android.activity.drugmanager;

import android.content.DialogInterface;

/** The picked sex fills the form. */
public class LikeClickListener implements DialogInterface.OnClickListener {
	private final FamilyMedicalBoxInfoChangeActivity activity;
	private final String[] sexes;

	public LikeClickListener(FamilyMedicalBoxInfoChangeActivity activity, String[] sexes) {
		this.activity = activity;
		this.sexes = sexes;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes sexes, so the dialog must list this same array.
		activity.sexText.setText(sexes[which]);
	}
}
