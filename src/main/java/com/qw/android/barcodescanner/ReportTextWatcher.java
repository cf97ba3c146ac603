package com.qw.android.barcodescanner;

import android.os.Handler;
import android.os.Message;

/** 1 (used) or 2 (expired): the polling stops and the notice shows. */
public class ReportTextWatcher extends Handler {
	private final QrCodeActivity activity;

	public ReportTextWatcher(QrCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if ((msg.what == 1 || msg.what == 2) && !activity.isFinishing()) {
			activity.refreshTask.cancel();
			activity.showCouponDialog(msg.what);
		}
	}
}
