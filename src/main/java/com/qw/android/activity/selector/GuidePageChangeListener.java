/*
 * Runs on the factory list screen's main-thread Handler and turns each page-load result into list,
 * notice or toast changes. It shares the screen's paging state (page, canLoadMore, factoryList),
 * which the next load request reads. The footer and adapter are created lazily, on the first page
 * that arrives.
 */
package com.qw.android.activity.selector;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import bo.Factory;

/** 0: a page of factories joins the list; 3: there are none; 5: no more (the notice offers a retry); 4: the message. */
public class GuidePageChangeListener extends Handler {
	private final FactoryListActivity activity;

	public GuidePageChangeListener(FactoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Every outcome ends the loading state, so the spinner and footer are hidden before the
		// switch.
		activity.dismissProgress();
		activity.footView.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			ArrayList<Factory> page = (ArrayList<Factory>) msg.obj;
			activity.factories = page;
			activity.factoryList.addAll(page);
			activity.page++;
			// With pageSize 10, a full page of 10 keeps loading possible; a page of 7 ends it.
			activity.canLoadMore = page.size() >= activity.pageSize;
			if (activity.adapter == null) {
				activity.listView.addFooterView(activity.footView);
				activity.adapter = activity.new FactoryListAdapter(activity);
				activity.listView.setAdapter(activity.adapter);
			}
			activity.adapter.notifyDataSetChanged();
			break;
		case 3:
			activity.canLoadMore = false;
			activity.noRecordLayout.setVisibility(View.VISIBLE);
			break;
		case 5:
			activity.canLoadMore = false;
			activity.dialogBuilder.show();
			break;
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
