/*
 * Switches the purchase list to the store tapped in the popup, then reloads its first page off the
 * main thread.
 */
package com.qw.android.activity.drugmanager;

import android.view.View;
import android.widget.AdapterView;

/** A store of the popup filters the purchases, loaded from the first page. */
public class ListTabSwitchTask implements AdapterView.OnItemClickListener {
	private final ConsumeHistoryActivity activity;

	public ListTabSwitchTask(ConsumeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.storePopup.dismiss();
		// selectedStoreId must be set before the thread starts, because LoadConsumeRunnable sends
		// it as storeId.
		activity.storeIndex = position;
		activity.selectedStoreId = activity.storeList.get(position).getId();
		activity.allStoreText.setText(activity.storeList.get(position).getName());
		// Without a network the list stays reset and empty, and no load starts.
		activity.resetConsumeList();
		if (activity.checkNetwork()) {
			activity.progressDialog.show();
			new Thread(activity.loadConsumeRunnable).start();
		}
	}
}
