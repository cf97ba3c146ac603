/*
 * Applies ask-drug list results on the Handler's thread, closing the loading dialog and hiding the
 * footer before any case. Per-tab state is spread over pageData, pageReady, hasMore and pageState,
 * which AskDrugPageLoader reads back for the next request.
 */
package com.qw.android.activity.smartmedicine;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import model.AskDrugItem;

import java.util.List;

/**
 * 0: the categories came, the tabs and pages are built and the first tab's questions load; 1: a
 * page of questions for tab arg1 is shown; 2: the failure message.
 */
public class AskDrugHandler extends Handler {
	private final AskDrugActivity activity;

	public AskDrugHandler(AskDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		activity.footView.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			activity.items.clear();
			activity.items.addAll((List<AskDrugItem>) msg.obj);
			if (activity.items.isEmpty()) {
				activity.showNoDataToast();
			} else {
				activity.bindAppService();
			}
			break;
		case 1:
			int tab = msg.arg1;
			List<AskDrugItem> page = (List<AskDrugItem>) msg.obj;
			// The tab's tempData list must already exist. It collects every page shown, while data
			// keeps only the latest page.
			List<AskDrugItem> shown = (List<AskDrugItem>) activity.pageData.get(tab + "tempData");
			activity.pageData.put(tab + "data", page);
			shown.addAll(page);
			activity.pageReady[tab] = false;
			// A full page means more may follow: with pageSize 10, a 10-row page sets hasMore true
			// and a 7-row page sets it false.
			activity.hasMore[tab] = page.size() >= activity.pageSize;
			// The page counter read by AskDrugPageLoader moves on by one for each delivered page.
			activity.pageState.put("currentPage" + tab, (Integer) activity.pageState.get("currentPage" + tab) + 1);
			ListView listView = activity.listViews.get(tab);
			if (listView.getAdapter() == null) {
				activity.listAdapter = activity.new AskDrugAdapter(activity, shown);
				listView.setAdapter(activity.listAdapter);
			} else {
				((AskDrugActivity.AskDrugAdapter) listView.getAdapter()).notifyDataSetChanged();
			}
			break;
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
