package com.qw.android.barcodescanner;

import android.os.Handler;
import android.os.Message;

/** 1: the order was made, its QR code opens; 2: it was not (obj: the message). */
public class CouponHandler extends Handler {
	private final ScanDrugWithCouponActivity activity;

	public CouponHandler(ScanDrugWithCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		if (msg.what == 1) {
			activity.showLoadingDialog();
		} else {
			activity.showShortToast((String) msg.obj);
		}
	}
}
