package com.qw.android.activity.about;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the typed text and shows how many characters it has (of the maximum, when one is set). */
public class InputTextWatcher implements TextWatcher {
	private final FeedbackActivity activity;

	public InputTextWatcher(FeedbackActivity activity) {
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
		int length = s.length();
		if (activity.inputMaxLength > 0 && length > activity.inputMaxLength) {
			s.delete(activity.inputMaxLength, length);
			length = activity.inputMaxLength;
		}
		activity.fontNumText.setText(activity.inputMaxLength > 0 ? length + "/" + activity.inputMaxLength : String.valueOf(length));
	}
}
