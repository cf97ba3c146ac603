/*
 * Runs on the main thread and applies each task result to the tag screen's lists and paging state.
 * It then refreshes the footer, the empty view and the adapter. The adapter is created on the
 * first message, so it exists before any later step uses it.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import model.MyDrugInfo;

import java.util.List;

/**
 * 0: a page of the tag's entries is added; 1: none at all; 3: no further page; 4: an entry was
 * deleted, the list loads again; 6, 7: the messages.
 */
public class MyDrugListByTagHandler extends Handler {
	private final MyDrugListByTagActivity activity;

	public MyDrugListByTagHandler(MyDrugListByTagActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		activity.footView.setVisibility(View.GONE);
		if (activity.adapter == null) {
			activity.adapter = activity.new MyDrugListByTagAdapter(activity);
			activity.drugListView.setAdapter(activity.adapter);
		}
		switch (msg.what) {
		case 0:
			List<MyDrugInfo> page = (List<MyDrugInfo>) msg.obj;
			activity.drugs.addAll(page);
			activity.displayedDrugs.addAll(page);
			// currentPage records the page just added, and pageNumber moves on to the next page to
			// request.
			activity.currentPage = activity.pageNumber;
			activity.pageNumber++;
			activity.isFirstPage = false;
			// A full page suggests there are more: with pageSize 10, a page of 10 keeps paging on
			// and a page of 7 stops it.
			activity.canLoadMore = page.size() >= activity.pageSize;
			break;
		case 1:
		case 3:
			activity.canLoadMore = false;
			break;
		// After a delete, the lists and paging start over and page 1 is fetched again on a new
		// thread. Its answer comes back as 0 or 1.
		case 4:
			activity.drugs.clear();
			activity.displayedDrugs.clear();
			activity.pageNumber = 1;
			activity.isFirstPage = true;
			activity.canLoadMore = true;
			new Thread(new LoadDrugsByTagTask(activity)).start();
			break;
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
		SearchMyDrugHandler.showFooter(activity.drugListView, activity.footView, activity.canLoadMore);
		// During the reload after a delete the lists are empty, so the empty view stays hidden
		// until the new page arrives.
		activity.noRecordLayout.setVisibility(activity.displayedDrugs.isEmpty() && msg.what != 4 ? View.VISIBLE : View.GONE);
		activity.adapter.notifyDataSetChanged();
	}
}
