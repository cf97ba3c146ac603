package com.qw.android.activity.smartmedicine;

import android.content.DialogInterface;

/** "重试" of the "无更多记录" dialog loads the next page of products again. */
public class Logger implements DialogInterface.OnClickListener {
	private final RecommendListlActivity activity;

	public Logger(RecommendListlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showLoadingDialog();
	}
}
