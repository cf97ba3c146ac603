/*
 * Main-thread Handler of the once-used drugs screen. It applies load, delete and source replies to
 * two parallel lists, onceDrugList and filteredDrugList, and the second one backs the adapter. It
 * clears the loading flag that LoadDataTask sets, and its hasMore and pageIndex updates steer the
 * next page request.
 */
package com.qw.android.activity.selector;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qw.android.adapter.OnceDrugAdapter;

import java.util.ArrayList;

import bo.DrugInfo;
import bo.SourceItem;

/**
 * 0: a page of drugs joins the list; 1: the sources came; 3: no drug matches; 4: the message;
 * 5: the drug (obj) was deleted.
 */
public class OnceDrugHandler extends Handler {
	private final OnceDrugActivity activity;

	public OnceDrugHandler(OnceDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Sources are handled separately and leave the loading flag, progress dialog and footer
		// untouched.
		if (msg.what == 1) {
			activity.sourceList = (ArrayList<SourceItem>) msg.obj;
			return;
		}
		activity.loading = false;
		activity.dismissProgress();
		activity.footerView.setVisibility(View.GONE);
		// The adapter and footer are created on the first reply of any kind; later replies only
		// notify.
		if (activity.onceDrugAdapter == null) {
			activity.onceDrugAdapter = new OnceDrugAdapter(activity, activity.filteredDrugList);
			activity.drugListView.addFooterView(activity.footerView);
			activity.drugListView.setAdapter(activity.onceDrugAdapter);
		}
		switch (msg.what) {
		case 0:
			ArrayList<DrugInfo> page = (ArrayList<DrugInfo>) msg.obj;
			activity.noRecordRl.setVisibility(View.GONE);
			activity.onceDrugList.addAll(page);
			activity.filteredDrugList.addAll(page);
			activity.pageIndex++;
			// With pageSize 20, receiving 20 items allows another request; receiving 12 ends
			// paging.
			activity.hasMore = page.size() >= activity.pageSize;
			break;
		case 3:
			activity.hasMore = false;
			activity.noRecordRl.setVisibility(View.VISIBLE);
			break;
		case 5:
			activity.onceDrugList.remove(msg.obj);
			activity.filteredDrugList.remove(msg.obj);
			activity.showShortToast("删除成功");
			if (activity.filteredDrugList.isEmpty()) {
				activity.noRecordRl.setVisibility(View.VISIBLE);
			}
			break;
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
		activity.onceDrugAdapter.notifyDataSetChanged();
	}
}
