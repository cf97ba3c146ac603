/*
 * Pull-to-refresh on the official chat list fetches an older page through the activity's load
 * task, anchored at the time of the first message shown.
 */
package com.qw.android.activity.smartmedicine;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pulling the list down loads the official messages older than the first one shown. */
public class FacePageChangeListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final OfficialChatActivity activity;

	public FacePageChangeListener(OfficialChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// With an empty list the current time becomes the anchor, so the pull loads the newest
		// page.
		String oldest = activity.adapter.getCount() > 0 ? activity.adapter.getMessages().get(0).getTime()
				: String.valueOf(System.currentTimeMillis());
		// 0 marks this load as going backwards; FaceManager sets 1 for the opening load.
		activity.loadDirection = 0;
		activity.new LoadMessagesTask().execute(oldest, String.valueOf(FaceManager.PAGE), "official");
	}
}
