/*
 * Main-thread handler for the sub-class screen. It first closes the loading dialog, then lists the
 * sub-classes for message 1, or shows the no-data toast.
 */
package com.qw.android.activity.quickcheck;

import android.os.Handler;
import android.os.Message;

/** 1: lists the sub-classes; 2: there are none. */
public class ClassHandler extends Handler {
	private final ProductSecondClassActivity activity;

	public ClassHandler(ProductSecondClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		// Message 1 with an empty list also falls through to the toast, so an empty answer and a
		// failed one look the same.
		if (msg.what == 1 && activity.classes.size() > 0) {
			// A new adapter is built over the current list on every message 1.
			activity.categoryAdapter = activity.new CategoryAdapter(activity, activity.classes);
			activity.productClassList.setAdapter(activity.categoryAdapter);
		} else {
			activity.showNoDataToast();
		}
	}
}
