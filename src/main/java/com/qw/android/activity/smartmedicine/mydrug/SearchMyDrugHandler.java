/*
 * Applies the results of the box search to SearchMyDrugActivity on its looper thread.
 * SearchRunnable posts a page as message 1 with its page number in arg1, and any message other
 * than 0, 1 or 5 shows its text as a toast. The handler writes straight into the activity's lists,
 * page counters and views. Messages 1 and 5 then share a tail that makes the adapter once, sets
 * the footer and switches between the list and the empty view.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import model.MyDrugInfo;

import java.util.Iterator;
import java.util.List;

/**
 * 0: the tag buttons are built; 1: a page of results is shown (none on page 1 shows the empty
 * view); 5: a deleted entry leaves the results; 6, 7: the messages.
 */
public class SearchMyDrugHandler extends Handler {
	private final SearchMyDrugActivity activity;

	public SearchMyDrugHandler(SearchMyDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Every message first hides the loading dialog and the footer, so a failure toast leaves
		// no spinner behind.
		activity.dismissLoadingDialog();
		activity.footView.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			activity.tagNames.clear();
			activity.tagNames.addAll((List<String>) msg.obj);
			activity.populateTagButtons();
			return;
		case 1:
			List<MyDrugInfo> page = (List<MyDrugInfo>) msg.obj;
			// Page 1 is a fresh search, so both lists are emptied before the page goes in; later
			// pages append.
			if (msg.arg1 == 1) {
				activity.boxItems.clear();
				activity.drugs.clear();
			}
			activity.boxItems.addAll(page);
			activity.drugs.addAll(page);
			activity.itemCount = activity.drugs.size();
			// The next request asks for arg1 + 1: when page 2 arrives, pageNum becomes 3.
			activity.pageNum = msg.arg1 + 1;
			// With pageSize 10, a full page of 10 keeps loading on, and a page of 7 ends it.
			activity.canLoadMore = page.size() >= activity.pageSize;
			activity.hasMoreData = activity.canLoadMore;
			break;
		case 5:
			// The iterator lets entries be removed during the walk, and every entry whose box id
			// equals msg.obj goes, not only the first.
			for (Iterator<MyDrugInfo> it = activity.drugs.iterator(); it.hasNext();) {
				if (msg.obj.equals(AlarmClickListener.boxIdOf(it.next()))) {
					it.remove();
				}
			}
			// boxItems then drops whatever drugs no longer holds, going by MyDrugInfo equality.
			activity.boxItems.retainAll(activity.drugs);
			break;
		default:
			activity.showShortToast((String) msg.obj);
			return;
		}
		// The adapter is made on the first page or deletion that reaches here and is reused after
		// that.
		if (activity.drugAdapter == null) {
			activity.drugAdapter = activity.new MyDrugAdapter(activity);
			activity.drugListView.setAdapter(activity.drugAdapter);
		}
		showFooter(activity.drugListView, activity.footView, activity.canLoadMore);
		activity.drugAdapter.notifyDataSetChanged();
		boolean empty = activity.drugs.isEmpty();
		activity.noRecordLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		activity.drugListView.setVisibility(empty ? View.GONE : View.VISIBLE);
	}

	/** The loading row stays under the list while a further page may come. */
	static void showFooter(android.widget.ListView list, View footer, boolean more) {
		// A footer is added only when none is present, so repeated pages never stack footers.
		if (more && list.getFooterViewsCount() == 0) {
			list.addFooterView(footer);
		} else if (!more) {
			list.removeFooterView(footer);
		}
	}
}
