/*
 * Ends a box add or delete: it closes the progress dialog and, on success, reloads the list,
 * emptying the name input after an add. It clears both busy flags whatever the result.
 */
package com.qw.android.activity.drugmanager;

import android.os.Handler;
import android.os.Message;

/** 1: the boxes changed, the list shows them again; 2: the message. */
public class BoxTypeHandler extends Handler {
	private final BoxTypeActivity activity;

	public BoxTypeHandler(BoxTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		if (msg.what == 1) {
			if (activity.saving) {
				activity.nameInput.setText("");
			}
			activity.loadBoxTypes();
		} else {
			activity.showShortToast((String) msg.obj);
		}
		activity.saving = false;
		activity.deleting = false;
	}
}
