/*
 * Handles the main-thread side of loading purchases page by page, and of adding a drug to a box.
 * It appends each page, tracks whether more may follow, moves the page counter, and creates the
 * list adapter on the first page.
 */
package com.qw.android.activity.drugmanager;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import bo.ConsumeGroup;

/** 1: a page of purchases joins the list; 2: the message; 4: the answer of adding a drug to a box (obj: its message, arg1 1 when saved). */
public class GuideListLoadTask extends Handler {
	private final ConsumeHistoryActivity activity;

	public GuideListLoadTask(ConsumeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		switch (msg.what) {
		case 1:
			// isLoading is cleared so LoadConsumeRunnable, which returns early while it is true,
			// can fetch the next page.
			activity.isLoading = false;
			activity.footerView.setVisibility(View.GONE);
			activity.pendingGroups = (ArrayList<ConsumeGroup>) msg.obj;
			activity.consumeGroups.addAll(activity.pendingGroups);
			// A page with as many groups as PAGE_SIZE leaves hasMore true, and a shorter page ends
			// paging.
			activity.hasMore = activity.pendingGroups.size() >= ConsumeHistoryActivity.PAGE_SIZE;
			// The counter moves only after a successful page, so a failed load retries the same
			// page.
			activity.currentPage++;
			if (activity.consumeAdapter == null) {
				// The footer is added before setAdapter, which older Android versions require for
				// footers to show.
				activity.consumeListView.addFooterView(activity.footerView);
				activity.consumeAdapter = activity.new ConsumeListAdapter(activity, activity.consumeGroups);
				activity.consumeListView.setAdapter(activity.consumeAdapter);
			}
			activity.consumeAdapter.notifyDataSetChanged();
			activity.needRefresh = false;
			activity.warningLayout.setVisibility(activity.consumeGroups.isEmpty() ? View.VISIBLE : View.GONE);
			break;
		// Code 4 does not touch isLoading or the footer, because it does not come from a page
		// load.
		case 4:
			activity.showShortToast(msg.arg1 == 1 ? "已添加到家庭药箱" : (String) msg.obj);
			break;
		// Code 2 and any other unknown code end the load and show obj as text.
		default:
			activity.isLoading = false;
			activity.footerView.setVisibility(View.GONE);
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
