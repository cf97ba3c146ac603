/*
 * Handles the result of clearing a drug from a box on the main thread. On success it drops the
 * drug from the activity's list, rebuilds the adapter and toggles the empty view. On failure it
 * shows the sent text.
 */
package com.qw.android.activity.drugmanager;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/** 1: the drug (obj) left the box and the list; 2: the message. */
public class DrugListResultHandler extends Handler {
	private final BoxDrugListActivity activity;

	public DrugListResultHandler(BoxDrugListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		// Any code other than 1 is treated as a failure, and its obj must be a String.
		if (msg.what != 1) {
			activity.showShortToast((String) msg.obj);
			return;
		}
		// This removes the drug by object equality, so obj must be the same DrugInfo (or an equal
		// one) held in drugs.
		activity.drugs.remove(msg.obj);
		// A new adapter is built over the changed list instead of notifying the old one.
		activity.adapter = activity.new DrugListAdapter(activity.drugs, activity);
		activity.listView.setAdapter(activity.adapter);
		activity.noRecordLayout.setVisibility(activity.drugs.isEmpty() ? View.VISIBLE : View.GONE);
		activity.showShortToast("清理成功");
	}
}
