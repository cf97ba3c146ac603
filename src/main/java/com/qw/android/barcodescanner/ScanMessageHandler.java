package com.qw.android.barcodescanner;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qw.android.activity.quickcheck.Products;

/**
 * 3035: the scanned product has a promotion, which opens with its coupon; 3036: it has none, the
 * product (or, for several, the list of them) opens.
 */
public class ScanMessageHandler extends Handler {
	private final CaptureActivity activity;

	public ScanMessageHandler(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (msg.what == 3035) {
			Bundle bundle = new Bundle();
			bundle.putSerializable(ScanDrugWithCouponActivity.EXTRA_PROMOTION, activity.productInfo);
			activity.startActivityWithExtras(activity, ScanDrugWithCouponActivity.class, false, "in", bundle);
		} else if (msg.what == 3036) {
			if (activity.drugList.size() == 1) {
				Products.open(activity, activity.drugList.get(0).getId());
			} else {
				activity.startActivityWithFlags(activity, ScanDrugActivity.class, false, "in", "MainPageActivity",
						activity.scannedResult);
			}
		}
	}
}
