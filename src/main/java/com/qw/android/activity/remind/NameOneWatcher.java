/*
 * Rebuilds the reminder text from all five drug-name inputs whenever any one of them changes; the
 * numbered subclasses share this logic. Each change reads every field again, not just the edited
 * one, so the result is the same whichever field fired.
 */
package com.qw.android.activity.remind;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/** A drug name changed: the reminder text names every drug entered (【a】,【b】...). */
public class NameOneWatcher implements TextWatcher {
	private final RemindAddOrChangeActivity activity;

	public NameOneWatcher(RemindAddOrChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		EditText[] inputs = { activity.nameOneInput, activity.nameTwoInput, activity.nameThreeInput, activity.nameFourInput,
				activity.nameFiveInput };
		// A null entry for the first name means that row always counts; the others count only
		// while their row is visible, so text left in hidden rows is ignored.
		View[] rows = { null, activity.nameTwoRow, activity.nameThreeRow, activity.nameFourRow, activity.nameFiveRow };
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < inputs.length; i++) {
			if ((rows[i] == null || rows[i].getVisibility() == View.VISIBLE) && inputs[i].getText().length() > 0) {
				// Empty inputs are skipped, and a comma comes only before the second and later
				// names: inputs "A", "", "C" give 【A】,【C】.
				names.append(names.length() > 0 ? ",【" : "【").append(inputs[i].getText()).append("】");
			}
		}
		// The built string, empty when no name is entered, goes to the activity's dialNumber.
		activity.dialNumber(names.toString());
	}
}
