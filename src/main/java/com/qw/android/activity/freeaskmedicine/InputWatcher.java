/*
 * Keeps the question screen's character counter current; only afterTextChanged does any work.
 */
package com.qw.android.activity.freeaskmedicine;

import android.text.Editable;
import android.text.TextWatcher;

/** Shows how many characters the question has. */
public class InputWatcher implements TextWatcher {
	private final FreeAskMedicineActivity activity;

	public InputWatcher(FreeAskMedicineActivity activity) {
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
		// length() counts UTF-16 units, so a character outside the Basic Multilingual Plane, such
		// as many emoji, counts as 2.
		activity.inputNumText.setText(String.valueOf(s.length()));
	}
}
