/*
 * Rewrites the quantity box after each edit so it holds an integer clamped to 1..999. An empty box
 * is left alone so the user can clear it and type again.
 */
package com.qw.android.barcodescanner;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the coupon quantity a whole number from 1 to 999. */
public class QuantityWatcher implements TextWatcher {
	private final ScanDrugWithCouponActivity activity;

	public QuantityWatcher(ScanDrugWithCouponActivity activity) {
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
		String text = s.toString().trim();
		if (text.length() == 0) {
			return;
		}
		String fixed = text;
		try {
			// Parsing as a double and casting truncates: "2.7" becomes 2, "0" becomes 1, "1500"
			// becomes 999, and unparsable text such as "-" becomes 1.
			int value = (int) Double.parseDouble(text);
			fixed = String.valueOf(Math.max(1, Math.min(999, value)));
		} catch (NumberFormatException e) {
			fixed = "1";
		}
		if (!fixed.equals(text)) {
			activity.numEdit.setText(fixed);
			activity.numEdit.setSelection(fixed.length());
		}
	}
}
