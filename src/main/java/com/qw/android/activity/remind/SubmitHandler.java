/*
 * Confirm action of the delete dialog for one row of the reminder list. The local removal happens
 * first, on the UI thread, so the reminder leaves the phone even if the server call later fails.
 * Only a record with a non-empty key, and only when checkNetwork passes, goes to the server, on a
 * new thread whose result reaches TabSwitchReceiver.
 */
package com.qw.android.activity.remind;

import android.content.DialogInterface;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.util.AlarmScheduler;

import org.json.JSONObject;

import model.MedicationRecord;

/**
 * Deletes the reminder: its alarm is cancelled and it leaves the store; one the server knows (a
 * key) is deleted there too (/dbox/deleteDrugRemind). TabSwitchReceiver 1, or 2.
 */
public class SubmitHandler implements DialogInterface.OnClickListener {
	private final RemindActivity activity;
	private final int position;

	public SubmitHandler(RemindActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Looked up by the position fixed at construction, so the list must not shift between
		// showing the dialog and the tap.
		final MedicationRecord record = activity.reminders.get(position);
		new AlarmScheduler(record).cancelAlarm(activity);
		activity.dbHelper.deleteRecord(record);
		// Local-only records, and deletes made while checkNetwork fails, stop here with
		// createProgressDialog, the same call TabSwitchReceiver makes after a reply; no message is
		// sent.
		if (record.getKey() == null || record.getKey().equals("") || !activity.checkNetwork()) {
			activity.createProgressDialog();
			return;
		}
		// Shown here and dismissed by TabSwitchReceiver when the thread's message arrives.
		activity.progressDialog.show();
		new Thread() {
			@Override
			public void run() {
				// record is final so the thread can still read its key after onClick has returned.
				JSONObject answer = ApiRequest.post(activity.deleteUrl, ApiRequest.json("token", BaseActivity.passportId,
						"key", record.getKey()));
				if (ApiRequest.isOk(answer)) {
					activity.handler.sendEmptyMessage(TabSwitchReceiver.REFRESH);
				} else {
					activity.handler.obtainMessage(TabSwitchReceiver.FAILED, ApiRequest.message(answer)).sendToTarget();
				}
			}
		}.start();
	}
}
