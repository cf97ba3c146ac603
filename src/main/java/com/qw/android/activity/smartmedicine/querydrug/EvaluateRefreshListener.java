package com.qw.android.activity.smartmedicine.querydrug;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pulling up loads the next page of appraisals; past the last page the handler ends the pull (0). */
public class EvaluateRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final EvaluateHistoryListActivity activity;

	public EvaluateRefreshListener(EvaluateHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.currentPage < activity.totalPages) {
			activity.currentPage++;
			activity.new LoadEvaluatesTask().execute("");
		} else {
			activity.handler.sendEmptyMessage(0);
		}
	}
}
