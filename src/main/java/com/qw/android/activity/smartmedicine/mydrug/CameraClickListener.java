/*
 * Closes the open dialog, then starts the scanner for a result with "flg" set to
 * "AddOrEditDrugActivity".
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.content.Intent;
import android.view.View;

import com.qw.android.barcodescanner.CaptureActivity;
import com.qw.android.util.DialogUtil;

/** "扫码" scans the product's barcode; the product comes back to the form (request 11). */
public class CameraClickListener implements View.OnClickListener {
	/**
	 * The form's result handling must match this code to receive the scanned product.
	 */
	static final int REQUEST_CODE_PRODUCT = 11;
	private final AddOrEditDrugActivity activity;

	public CameraClickListener(AddOrEditDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
		Intent intent = new Intent(activity, CaptureActivity.class);
		intent.putExtra("flg", "AddOrEditDrugActivity");
		activity.startActivityForResult(intent, REQUEST_CODE_PRODUCT);
		activity.applyTransition("in");
	}
}
