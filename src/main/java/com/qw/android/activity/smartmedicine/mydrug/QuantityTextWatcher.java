/*
 * Rebuilds the dosage summary from bindAppService after every edit of the dose field.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.text.Editable;
import android.text.TextWatcher;

/** A changed dose updates the dosage summary line. */
public class QuantityTextWatcher implements TextWatcher {
	private final AddOrEditDrugActivity activity;

	public QuantityTextWatcher(AddOrEditDrugActivity activity) {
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
		// afterTextChanged runs once per change, after the text is updated, so the summary is
		// built from the field's current contents.
		activity.methodAndNumTextView.setText(activity.bindAppService());
	}
}
