/*
 * A pull-to-refresh listener for the chat list that counts pages. On each pull it starts the
 * activity's history task with the group, the page number and the id of the oldest shown message.
 */
package com.qw.android.xmpp.chat;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pulling the list down loads the next older page of the conversation. */
public class CityLoadThread implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final ChatActivity activity;
	/**
	 * Starts at 1, the page already shown, so the first pull asks for page 2.
	 */
	private int page = 1;

	public CityLoadThread(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		page++;
		activity.loadState = 0;
		// The first list item is the oldest message; an empty list sends "".
		String oldest = activity.messageAdapter.getCount() > 0 ? activity.messageAdapter.getMessages().get(0).getId() : "";
		activity.new HistoryLoadTask().execute(activity.groupId, String.valueOf(page), oldest);
	}
}
