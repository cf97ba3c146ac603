/*
 * Takes only message 1 and returns false for any other, so the Handler can still handle those. It
 * merges pageItems, filled by the loader, into items and advances page.
 */
package com.qw.android.activity.quickcheck;

import android.os.Handler;
import android.os.Message;

/** 1: adds the loaded page to the product list; the footer offers more while pages come full. */
public class MessageCallback implements Handler.Callback {
	private final MedicalInfoFormulaProductActivity activity;

	public MessageCallback(MedicalInfoFormulaProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what != 1) {
			return false;
		}
		activity.dismissLoadingDialog();
		activity.showLoading = false;
		// page is still 1 here only for the first load, so the no-data toast is limited to an
		// empty first page.
		if (activity.page == 1 && activity.pageItems.size() == 0) {
			activity.showNoDataToast();
		}
		activity.items.addAll(activity.pageItems);
		activity.page++;
		// Removing before re-adding keeps at most one footer: a full page gets it back, a short
		// page leaves it off.
		activity.productListView.removeFooterView(activity.footView);
		if (activity.pageItems.size() >= activity.pageSize) {
			activity.productListView.addFooterView(activity.footView);
		}
		activity.adapter.notifyDataSetChanged();
		return true;
	}
}
