package com.qw.android.activity.smartmedicine.querydrug;

import java.util.TimerTask;

/** Asks the preview's handler to scroll to the end (0). */
public class ScrollToEndTask extends TimerTask {
	private final PreViewMarketingActDetailActivity activity;

	public ScrollToEndTask(PreViewMarketingActDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(0);
	}
}
