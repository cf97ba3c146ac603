/*
 * Handler of the body part list. It hides the loading dialog and, on success, wraps the delivered
 * symptoms in a SymptomList. That object must be Serializable to go into the Bundle, and it opens
 * the next screen with the activity's bodyName as keyword.
 */
package com.qw.android.activity.selector;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qw.android.util.DialogUtil;

import java.util.List;

import bo.SymptomList;

/** 1: opens the part's symptom list under its name; 2: the message. */
public class SaveResultHandler extends Handler {
	private final BodyPartListActivity activity;

	public SaveResultHandler(BodyPartListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtil.dismissLoading();
		// Any code other than 1 is a failure that carries its text.
		if (msg.what != 1) {
			activity.showShortToast((String) msg.obj);
			return;
		}
		SymptomList symptomList = new SymptomList();
		symptomList.setSymptoms((List<?>) msg.obj);
		Bundle bundle = new Bundle();
		bundle.putSerializable("symptoms", symptomList);
		bundle.putString("keyword", activity.bodyName);
		activity.launchActivityWithExtras(activity, SymptomOfBodyPartActivity.class, false, "in", bundle);
	}
}
