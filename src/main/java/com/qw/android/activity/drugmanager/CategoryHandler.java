package com.qw.android.activity.drugmanager;

import android.os.Handler;
import android.os.Message;

/** 1: the purchase or its drug is deleted, the list loads again from the first page; 2: the message. */
public class CategoryHandler extends Handler {
	private final ConsumeHistoryActivity activity;

	public CategoryHandler(ConsumeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		if (msg.what != 1) {
			activity.showShortToast((String) msg.obj);
			return;
		}
		activity.showShortToast("删除成功");
		post(activity.refreshRunnable);
	}
}
