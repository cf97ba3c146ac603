/*
 * Receives each page from DrugListLoadTask. It clears the loading flag, closes the progress dialog
 * and the footer, and appends the page. It also records the filter and page the data came from,
 * and shows the empty layout when no drug is listed.
 */
package com.qw.android.activity.drugmanager;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import bo.DrugInfo;

/** 1: a page of the box's drugs joins the list; 2: the message. */
public class DrugListLoadHandler extends Handler {
	private final BoxDrugListActivity activity;

	public DrugListLoadHandler(BoxDrugListActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.loading = false;
		activity.dismissProgress();
		activity.footView.setVisibility(View.GONE);
		if (msg.what != 1) {
			activity.showShortToast((String) msg.obj);
			return;
		}
		activity.loadedDrugs = (ArrayList<DrugInfo>) msg.obj;
		activity.drugs.addAll(activity.loadedDrugs);
		activity.lastSource = activity.selectedSource;
		activity.lastPage = activity.page;
		// Only a full page advances the counter: with pageSize 10, 10 drugs move on to the next
		// page, while 7 keep the same one.
		if (activity.loadedDrugs.size() >= activity.pageSize) {
			activity.page++;
		}
		if (activity.adapter == null) {
			activity.adapter = activity.new DrugListAdapter(activity.drugs, activity);
			activity.listView.setAdapter(activity.adapter);
		}
		activity.adapter.notifyDataSetChanged();
		activity.firstLoad = false;
		activity.noRecordLayout.setVisibility(activity.drugs.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
