/*
 * Caps the treatment-name field by trimming its text after each edit.
 */
package com.qw.android.activity.healthrecord;

import android.text.Editable;
import android.text.TextWatcher;

/** The treatment's name takes at most 20 characters. */
public class TreatNameWatcher implements TextWatcher {
	static final int MAX = 20;
	private final HealthRecordInsertRecordActivity activity;

	public TreatNameWatcher(HealthRecordInsertRecordActivity activity) {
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
		// A 25-character paste keeps the first 20 and toasts once. The delete fires
		// afterTextChanged again, but the length is then 20, so nothing more happens.
		if (s.length() > MAX) {
			s.delete(MAX, s.length());
			activity.showShortToast("最多输入" + MAX + "个字");
		}
	}
}
