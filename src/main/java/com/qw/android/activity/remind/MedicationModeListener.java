/*
 * Reacts to a choice in the mode dialog by showing its label and switching which of two form
 * sections is visible.
 */
package com.qw.android.activity.remind;

import android.content.DialogInterface;
import android.view.View;

import com.qw.android.R;

/** Shows the chosen mode; "一天几次" asks for times of day, the others for an interval. */
public class MedicationModeListener implements DialogInterface.OnClickListener {
	private final RemindAddOrChangeActivity activity;

	public MedicationModeListener(RemindAddOrChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String mode = activity.getResources().getStringArray(R.array.medicationMode)[which];
		activity.modeText.setText(mode);
		// Compares the label text itself, so it depends on R.array.medicationMode holding exactly
		// this string; any other label shows the interval section.
		boolean byDay = "一天几次".equals(mode);
		// Exactly one of the two layouts is visible after each choice.
		activity.modeDayLayout.setVisibility(byDay ? View.VISIBLE : View.GONE);
		activity.timeModeLayout.setVisibility(byDay ? View.GONE : View.VISIBLE);
	}
}
