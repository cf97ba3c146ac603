/*
 * Gives the scanned-products screen the shared back-click behaviour without adding any of its own.
 */
package com.qw.android.barcodescanner;

import com.qw.android.activity.BackClickListener;

/** The scanned-products screen's back button. */
public class FacePageChangeListener extends BackClickListener {
	public FacePageChangeListener(ScanDrugActivity activity) {
		super(activity);
	}
}
