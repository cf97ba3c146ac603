/*
 * On every change to the price text, any digits past the second one after the first dot are cut
 * off, and the cursor is moved to the end.
 */
package com.qw.android.barcodescanner;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the unit price to two decimals. */
public class PriceWatcher implements TextWatcher {
	private final ScanDrugWithCouponActivity activity;

	public PriceWatcher(ScanDrugWithCouponActivity activity) {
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
		String text = s.toString();
		int dot = text.indexOf('.');
		// Example: "12.345" has its dot at 2 and length 6, so 6-2-1 = 3 digits follow and it
		// becomes "12.34". setText runs this watcher again, which then sees 2 digits and stops.
		if (dot >= 0 && text.length() - dot - 1 > 2) {
			String fixed = text.substring(0, dot + 3);
			activity.priceEdit.setText(fixed);
			activity.priceEdit.setSelection(fixed.length());
		}
	}
}
