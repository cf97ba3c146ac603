/*
 * Handles the feedback task's replies on the handler's thread. On success it shows a fixed thanks
 * toast and closes the form with the exit transition.
 */
package com.qw.android.activity.store;

import android.os.Handler;
import android.os.Message;

/** 1: the feedback is sent and the form closes; 2: the message. */
public class SuggestionHandler extends Handler {
	private final SuggestionUpdateActivity activity;

	public SuggestionHandler(SuggestionUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			activity.showShortToast((String) msg.obj);
			return;
		}
		activity.showShortToast("提交成功，感谢您的建议");
		activity.finish();
		activity.overrideTransition("out");
	}
}
