package com.qw.android.activity.more;

import android.os.Handler;
import android.os.Message;

/** 0, a location fix: with no store to show, says so once. */
public class StoreHandler extends Handler {
	private final QZStoreMapActivity activity;
	private boolean told;

	public StoreHandler(QZStoreMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0 && !told && (activity.stores == null || activity.stores.isEmpty())) {
			told = true;
			activity.showShortToast("附近暂无合作门店");
		}
	}
}
