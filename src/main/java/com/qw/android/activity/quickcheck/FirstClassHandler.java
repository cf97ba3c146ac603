/*
 * Main-thread handler for the product-class screen. It closes the dialog, then lists the classes
 * on 0 or shows the no-data toast otherwise.
 */
package com.qw.android.activity.quickcheck;

import android.os.Handler;
import android.os.Message;

/** 0: lists the product classes; 1: there are none. */
public class FirstClassHandler extends Handler {
	private final ProductFirstClassActivity activity;

	public FirstClassHandler(ProductFirstClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		if (msg.what == 0) {
			// The adapter takes the activity itself and is rebuilt on each message 0.
			activity.adapter = activity.new FirstClassAdapter(activity);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.showNoDataToast();
		}
	}
}
