/*
 * Requests the next page once a fling or drag stops at the end of the list.
 */
package com.qw.android.activity.healthrecord;

import android.widget.AbsListView;

/** Scrolled to the end of the drug names: the next page loads. */
public class MessageSyncThread implements AbsListView.OnScrollListener {
	private final HealthRecordMedicalSearchActivity activity;
	private boolean atEnd;

	public MessageSyncThread(HealthRecordMedicalSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// atEnd is true when the last item is visible. For example, first 15, visible 5, total 20
		// gives 15 + 5 ≥ 20. A list of one item never counts.
		atEnd = totalItemCount > 1 && firstVisibleItem + visibleItemCount >= totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The page loads only when scrolling settles, and never while no names have loaded yet.
		if (atEnd && scrollState == SCROLL_STATE_IDLE && !activity.medicalNames.isEmpty()) {
			activity.searchMedicalNames(activity.keyword, activity.pageIndex, 20);
		}
	}
}
