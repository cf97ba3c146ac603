/*
 * Main-thread end of a save: it clears the activity's isSaving flag and closes the progress
 * dialog, then acts on the result code.
 */
package com.qw.android.activity.drugmanager;

import android.os.Handler;
import android.os.Message;

/** 1: the drug is saved, the box list shows again; 2: the message. */
public class SaveResultHandler extends Handler {
	private final BoxDrugAddOrlChangeActivity activity;

	public SaveResultHandler(BoxDrugAddOrlChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Reset before the result is checked, on success and failure alike, so the guard in
		// SaveRunnable lets another save start.
		activity.isSaving = false;
		if (activity.progressDialog2 != null && activity.progressDialog2.isShowing()) {
			activity.progressDialog2.dismiss();
		}
		if (msg.what == 1) {
			activity.showShortToast("保存成功");
			activity.launchActivity(activity, BoxDrugListActivity.class, true, "out");
		} else {
			// On failure msg.obj must be a String; SaveRunnable sends ApiRequest.message(answer).
			activity.showShortToast((String) msg.obj);
		}
	}
}
