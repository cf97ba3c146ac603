/*
 * Runs on the main thread. Any what other than 1 and 2 is ignored.
 */
package com.qw.android.activity.healthrecord;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import model.DrugRecord;

/** 1: the selected day's records are shown; 2: the message. */
public class HealthRecordHandler extends Handler {
	private final HealthRecordActivity activity;

	public HealthRecordHandler(HealthRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// The cast trusts the sender to post a List of DrugRecord for 1.
			activity.showRecords((List<DrugRecord>) msg.obj);
		} else if (msg.what == 2) {
			activity.showShortToast((String) msg.obj);
		}
	}
}
