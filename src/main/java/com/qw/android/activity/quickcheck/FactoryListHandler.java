/*
 * Main-thread handler for the paged factory list. It merges each loaded page from activity.items
 * into pageItems, tracks hasMore and page, and switches between the list and the no-record layout.
 */
package com.qw.android.activity.quickcheck;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 0: shows the factories; 1: there are no more; 3: there are none; 4: adds the last page;
 * 5: adds a full page (more may follow).
 */
public class FactoryListHandler extends Handler {
	private final FactoryListActivity activity;

	public FactoryListHandler(FactoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		// The dialog and footer are hidden on every message.
		activity.footView.setVisibility(View.GONE);
		switch (msg.what) {
		case 1:
			// Message 1 ends paging; an empty list shows the no-record layout, otherwise a toast
			// is shown.
			activity.hasMore = false;
			if (activity.pageItems.size() == 0) {
				activity.noRecordLayout.setVisibility(View.VISIBLE);
			} else {
				activity.showShortToast("无更多记录");
			}
			// Returning here skips the list and adapter steps below.
			return;
		case 3:
			activity.hasMore = false;
			activity.noRecordLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			return;
		case 4:
		case 5:
			// hasMore is true only for 5, a full page.
			activity.hasMore = msg.what == 5;
			activity.pageItems.addAll(activity.items);
			// The page advances only after items are added; for example, page 2 with ten items
			// adds ten and moves page to 3.
			activity.page++;
			break;
		default:
			// Message 0 replaces the list rather than appending to it.
			activity.pageItems.clear();
			activity.pageItems.addAll(activity.items);
			break;
		}
		activity.noRecordLayout.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		// The first time through, the footer is added once and the adapter is built; after that
		// the adapter is only notified.
		if (activity.adapter == null) {
			if (activity.listView.getFooterViewsCount() == 0) {
				activity.listView.addFooterView(activity.footView);
			}
			activity.adapter = activity.new FactoryListAdapter(activity);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
