package com.qw.android.activity.about;

import android.os.Handler;
import android.os.Message;

/** 1: the feedback was taken, the screen closes. 2: the server's or the network's message. */
public class FeedbackHandler extends Handler {
	private final FeedbackActivity activity;

	public FeedbackHandler(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.submitting = false;
		activity.dismissLoadingDialog();
		if (msg.what == 1) {
			activity.showShortToast("提交成功，感谢您的反馈");
			activity.finish();
			activity.applyTransition("out");
		} else {
			activity.showShortToast((String) msg.obj);
		}
	}
}
