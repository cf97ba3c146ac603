/*
 * Fills a drug name field from the chooser that DialogHandler opened; position indexes
 * reminderItems.
 */
package com.qw.android.activity.remind;

import android.view.View;
import android.widget.EditText;

import com.qw.android.util.FamilySelectListener;

/** A drug picked from the box goes into the first empty name field shown (else the first one). */
public class FamilySelectCallback implements FamilySelectListener {
	private final RemindAddOrChangeActivity activity;

	public FamilySelectCallback(RemindAddOrChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFamilySelected(int position) {
		EditText[] inputs = { activity.nameOneInput, activity.nameTwoInput, activity.nameThreeInput, activity.nameFourInput,
				activity.nameFiveInput };
		// The first field has no row entry because it always counts as shown; rows line up with
		// the inputs by index.
		View[] rows = { null, activity.nameTwoRow, activity.nameThreeRow, activity.nameFourRow, activity.nameFiveRow };
		EditText target = activity.nameOneInput;
		// For example, if fields 1 and 2 hold text and row 3 is visible and empty, field 3 gets
		// the name. If every shown field has text, the first field is overwritten.
		for (int i = 0; i < inputs.length; i++) {
			if ((rows[i] == null || rows[i].getVisibility() == View.VISIBLE) && inputs[i].getText().length() == 0) {
				target = inputs[i];
				break;
			}
		}
		target.setText(activity.reminderItems.get(position).getName());
		activity.familyDialog.dismiss();
	}
}
