package com.qw.android.barcodescanner;

import com.qw.android.activity.quickcheck.ShowImageCallback;

/** Shows a scanned product's picture once loaded. */
public class ImageCallback extends ShowImageCallback {
	public ImageCallback(ScanDrugActivity.ProductAdapter adapter) {
	}
}
