package com.qw.android.barcodescanner;

import java.util.TimerTask;

/** Every tick asks whether the coupon's order was used at a pharmacy. */
public class ImageLoadCallback extends TimerTask {
	private final QrCodeActivity activity;

	public ImageLoadCallback(QrCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dialPhone(activity.orderCode);
	}
}
