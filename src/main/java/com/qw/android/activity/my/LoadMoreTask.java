/*
 * Runs CardLoadTask's load for the page in activity.pageIndex.
 */
package com.qw.android.activity.my;

/** Loads the next page of cards. */
public class LoadMoreTask extends CardLoadTask {

	public LoadMoreTask(MemberCardActivity activity) {
		super(activity);
	}

	@Override
	public void run() {
		activity.isFirstLoad = false;
		// Both fields are set before super.run(), so the request uses them.
		activity.pageRequest.setPageIndex(activity.pageIndex);
		super.run();
	}
}
