/*
 * Appends each delivered page of the question thread to messages and tracks the page count and
 * whether more may follow. Any what other than 3 is shown as a String toast.
 */
package com.qw.android.activity.smartmedicine;

import android.os.Handler;
import android.os.Message;

import model.AskDrugItem;

import java.util.List;

/** 3: shows a page of the thread; 2: the failure message. */
public class DetailHandler extends Handler {
	private final AskDrugDetailActivity activity;

	public DetailHandler(AskDrugDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		if (msg.what != 3) {
			activity.showShortToast((String) msg.obj);
			return;
		}
		List<AskDrugItem> page = (List<AskDrugItem>) msg.obj;
		activity.pendingMessages = page;
		activity.messages.addAll(page);
		// A full page means more may follow: with pageSize 20, a 20-message page keeps hasMore
		// true.
		activity.hasMore = page.size() >= activity.pageSize;
		activity.currentPage++;
		// The adapter is built once, on the first page; later pages only notify it.
		if (activity.firstLoad) {
			activity.firstLoad = false;
			activity.listAdapter = activity.new MessageAdapter(activity, activity.messages);
			activity.listView.setAdapter(activity.listAdapter);
		} else {
			activity.listAdapter.notifyDataSetChanged();
		}
	}
}
