/*
 * Limits the comment text to 200 characters and shows how many are left. It keeps the activity's
 * inputText, currentFontNum and maxFontNum up to date.
 */
package com.qw.android.activity.drugmanager;

import android.text.Editable;
import android.text.TextWatcher;

/** Counts the comment's characters: at most 200, the count left is shown. */
public class FontCountWatcher implements TextWatcher {
	static final int MAX = 200;
	private final BoxDrugCommentActivity activity;

	public FontCountWatcher(BoxDrugCommentActivity activity) {
		this.activity = activity;
		// The limit is written into the activity here, so the watcher must be built before any
		// text is checked against maxFontNum.
		activity.maxFontNum = MAX;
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
		// Text of 205 characters loses characters 200 to 204. The delete fires this watcher again,
		// and that second pass finds 200, within the limit, so it stops.
		if (s.length() > activity.maxFontNum) {
			s.delete(activity.maxFontNum, s.length());
		}
		activity.currentFontNum = s.length();
		// With 150 characters typed, 200 − 150 = 50 is shown.
		activity.fontNumTv.setText(String.valueOf(activity.maxFontNum - activity.currentFontNum));
	}
}
