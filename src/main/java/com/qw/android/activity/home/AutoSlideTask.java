package com.qw.android.activity.home;

import java.util.TimerTask;

/** Every tick of the banner timer: asks the page handler to move on (4 MSG_UPDATE_DOTS). */
public class AutoSlideTask extends TimerTask {
	private final MainPageActivity activity;

	public AutoSlideTask(MainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isFinishing()) {
			cancel();
		} else {
			activity.pageHandler.sendEmptyMessage(4);
		}
	}
}
