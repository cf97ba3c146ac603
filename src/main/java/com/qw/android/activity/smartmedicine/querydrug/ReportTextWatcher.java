/*
 * Text watcher for the complaint form: it stores the latest text on ReportPharmacyActivity and
 * keeps the character counter current, trimming input beyond maxLength.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the complaint text and shows how many characters it has (at most maxLength when one is set). */
public class ReportTextWatcher implements TextWatcher {
	private final ReportPharmacyActivity activity;

	public ReportTextWatcher(ReportPharmacyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.inputText = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// A maxLength of zero or less means no limit. Longer text is cut at the end: with
		// maxLength 200, 205 characters lose the last 5. The delete triggers the watcher again,
		// which then finds the length within bounds.
		if (activity.maxLength > 0 && s.length() > activity.maxLength) {
			s.delete(activity.maxLength, s.length());
		}
		activity.currentLength = s.length();
		// With a limit the counter reads like "200/200"; without one it shows only the length.
		activity.fontNumText.setText(activity.maxLength > 0 ? activity.currentLength + "/" + activity.maxLength
				: String.valueOf(activity.currentLength));
	}
}
