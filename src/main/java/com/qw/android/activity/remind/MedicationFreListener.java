/*
 * Copies the tapped frequency label into the form's frequency field.
 */
package com.qw.android.activity.remind;

import android.content.DialogInterface;

import com.qw.android.R;

/** Shows the chosen dosing frequency. */
public class MedicationFreListener implements DialogInterface.OnClickListener {
	private final RemindAddOrChangeActivity activity;

	public MedicationFreListener(RemindAddOrChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes R.array.medicationFre, so the dialog's items must come from that array in
		// the same order.
		activity.frequencyText.setText(activity.getResources().getStringArray(R.array.medicationFre)[which]);
	}
}
