/*
 * Pull-to-refresh callback for the pharmacy page's scroll view. It does no fetching itself; it
 * triggers the same bindAppService load that ProductsHandler's 1050 message uses.
 */
package com.qw.android.activity.quickcheck;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pulling up the pharmacy's page loads more best sellers. */
public class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	private final PharmacyDetailActivity activity;

	public RefreshListener(PharmacyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.bindAppService();
	}
}
