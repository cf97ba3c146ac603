/*
 * Keeps the note's character counter in step with the text.
 */
package com.qw.android.activity.remind;

import android.text.Editable;
import android.text.TextWatcher;

/** Counts the note's characters. */
public class NoteTextWatcher implements TextWatcher {
	private final RemindAddOrChangeActivity activity;

	public NoteTextWatcher(RemindAddOrChangeActivity activity) {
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
		// Counts the UTF-16 chars of the whole text after each edit, followed by the suffix 字; an
		// empty note shows 0字.
		activity.fontNumText.setText(s.length() + "字");
	}
}
