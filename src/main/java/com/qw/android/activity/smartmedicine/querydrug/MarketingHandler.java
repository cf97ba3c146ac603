/*
 * Ends MyMarketingActivity's pull-to-refresh and says that no more promotions exist.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.os.Handler;
import android.os.Message;

/** 0: no further page of promotions; the pull ends. */
public class MarketingHandler extends Handler {
	private final MyMarketingActivity activity;

	public MarketingHandler(MyMarketingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every message gets this same treatment, and what is ignored.
		activity.refreshList.onRefreshComplete();
		activity.showShortToast("没有更多活动了");
	}
}
