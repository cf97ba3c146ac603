/*
 * Finishes the box form after a successful save. FamilyRequest.answered first closes the progress
 * dialog and shows the text of a failure.
 */
package com.qw.android.activity.drugmanager;

import android.os.Handler;
import android.os.Message;

/** 1: the box is saved and the form closes; 2: the message. */
public class InfoMessageHandler extends Handler {
	private final FamilyMedicalBoxInfoChangeActivity activity;

	public InfoMessageHandler(FamilyMedicalBoxInfoChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (FamilyRequest.answered(activity, msg)) {
			// isNewBox takes the value of isCreateMode, so it is true only when this save created
			// the box.
			activity.isNewBox = activity.isCreateMode;
			activity.showShortToast("保存成功");
			// The transition is overridden after finish so the form leaves with the "out"
			// animation.
			activity.finish();
			activity.overrideTransition("out");
		}
	}
}
