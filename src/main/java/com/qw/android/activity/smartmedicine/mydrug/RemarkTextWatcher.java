/*
 * Copies the remark into the clock screen as it is typed and shows its length.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the remark and shows how many characters it has. */
public class RemarkTextWatcher implements TextWatcher {
	private final AddOrEditClockActivity activity;

	public RemarkTextWatcher(AddOrEditClockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Stores the CharSequence that the field passes in.
		activity.remarkText = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The length counts chars, so each Chinese character counts as one.
		activity.fontNumTextView.setText(String.valueOf(s.length()));
	}
}
