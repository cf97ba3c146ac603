package com.qw.android.download;

import android.os.Handler;
import android.os.Message;

/** Shows the percent; at 100 the update screens close, on failure (-1) it says so. */
public class ProgressHandler extends Handler {
	private final TranslucentActivity activity;

	public ProgressHandler(TranslucentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int percent = msg.arg1;
		if (percent < 0) {
			activity.percentText.setText("下载失败，请检查网络");
			return;
		}
		activity.progressBar.setProgress(percent);
		activity.percentText.setText(percent + "%");
		if (percent >= 100) {
			ActivityUtils.finishAll();
		}
	}
}
