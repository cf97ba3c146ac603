package com.qw.android.activity.my;

import java.io.File;

/** Measures the app's cached files: 1 with the size text ("0KB" when empty). */
public class RefreshLoginRunnable implements Runnable {
	private final SetActivity activity;

	public RefreshLoginRunnable(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		long size = 0;
		for (File dir : ClearCacheRunnable.cacheDirs(activity)) {
			size += ClearCacheRunnable.walk(dir, false);
		}
		String text = size < 1024 * 1024 ? (size / 1024) + "KB" : String.format("%.1fMB", size / 1048576.0);
		activity.handler.obtainMessage(1, text).sendToTarget();
	}
}
