/*
 * Ends the pull-to-refresh and says that no more appraisals exist; EvaluateRefreshListener sends
 * this once past the last page.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.os.Handler;
import android.os.Message;

/** 0: no further page of appraisals; the pull ends. */
public class EvaluateHistoryHandler extends Handler {
	private final EvaluateHistoryListActivity activity;

	public EvaluateHistoryHandler(EvaluateHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every message is treated alike, and what is never checked.
		activity.pullRefreshList.onRefreshComplete();
		activity.showShortToast("没有更多评价了");
	}
}
