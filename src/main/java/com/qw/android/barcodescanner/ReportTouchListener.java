package com.qw.android.barcodescanner;

import android.app.Activity;
import android.view.View;

import com.qw.android.util.DialogUtil;

/** "确定" on the used/expired notice closes it and the QR code, and the coupon screen behind it. */
public class ReportTouchListener implements View.OnClickListener {
	private final QrCodeActivity activity;

	public ReportTouchListener(QrCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
