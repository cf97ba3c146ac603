/*
 * Runs off the UI thread to pull the account's reminders from the server and merge them into the
 * local store. It then reports to the activity's handler. Both exits post a message that
 * TabSwitchReceiver handles, and that receiver clears the syncing flag set here.
 */
package com.qw.android.activity.remind;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

import java.util.ArrayList;

import model.MedicationRecord;

/** Fetches the account's reminders (/dbox/queryDrugRemindList) and stores those the phone lacks (by key): TabSwitchReceiver 1, or 2. */
public class FetchHandler implements Runnable {
	private final RemindActivity activity;

	public FetchHandler(RemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Set before the request so the screen can tell a sync is in flight; TabSwitchReceiver
		// resets it on either message.
		activity.syncing = true;
		JSONObject answer = ApiRequest.post(activity.queryUrl, ApiRequest.json("token", BaseActivity.passportId));
		if (!ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(TabSwitchReceiver.FAILED, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		// Read once, before the loop; rows inserted below are not added to it, so two fetched
		// records with the same key would both be inserted.
		ArrayList<MedicationRecord> stored = activity.dbHelper.queryAll();
		for (MedicationRecord fetched : ApiRequest.list(answer, MedicationRecord.class)) {
			// Records without a key are skipped; e.g. a fetched key found at index 1 of the stored
			// list is not inserted again.
			if (fetched.getKey() != null && indexOfKey(stored, fetched.getKey()) < 0) {
				activity.dbHelper.insertRecord(fetched);
			}
		}
		activity.handler.sendEmptyMessage(TabSwitchReceiver.REFRESH);
	}

	/**
	 * Linear scan returning the first matching index or -1; a stored record whose key is null
	 * never matches, since the key is the equals receiver.
	 */
	private static int indexOfKey(ArrayList<MedicationRecord> records, String key) {
		for (int i = 0; i < records.size(); i++) {
			if (key.equals(records.get(i).getKey())) {
				return i;
			}
		}
		return -1;
	}
}
