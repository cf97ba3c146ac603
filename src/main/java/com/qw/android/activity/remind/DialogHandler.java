/*
 * Runs on the UI thread for the reminder editor's drug chooser. It hides the progress first, then
 * shows an error, an empty-box toast or the chooser.
 */
package com.qw.android.activity.remind;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import bo.DrugInfo;

/** 1: the box's drug names fill the chooser, which opens; 2: the message. */
public class DialogHandler extends Handler {
	static final int DRUGS = 1;
	static final int FAILED = 2;

	private final RemindAddOrChangeActivity activity;

	public DialogHandler(RemindAddOrChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		if (msg.what == FAILED) {
			activity.showShortToast((String) msg.obj);
		} else if (activity.reminderItems.isEmpty()) {
			activity.showShortToast("药箱里还没有药品");
		} else {
			// Names keep the order of reminderItems, so a chosen index maps back to that list, as
			// FamilySelectCallback relies on.
			ArrayList<String> names = new ArrayList<String>();
			for (DrugInfo drug : activity.reminderItems) {
				names.add(drug.getName());
			}
			activity.familyDialog.setNames(names);
			activity.familyDialog.show();
		}
	}
}
