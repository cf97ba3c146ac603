package com.qw.android.activity.smartmedicine.querydrug;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pulling up loads the next page of promotions; past the last page the handler ends the pull (0). */
public class MarketingRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final MyMarketingActivity activity;

	public MarketingRefreshListener(MyMarketingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.currentPage < activity.totalPages) {
			activity.currentPage++;
			activity.new LoadMarketingTask().execute("");
		} else {
			activity.handler.sendEmptyMessage(0);
		}
	}
}
