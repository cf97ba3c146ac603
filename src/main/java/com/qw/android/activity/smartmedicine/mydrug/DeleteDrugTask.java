package com.qw.android.activity.smartmedicine.mydrug;

import android.content.Context;
import android.os.Handler;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

import store.AlarmSettingsStore;

/**
 * Deletes a box entry (box/deleteBoxProduct) and its alarm: the list reloads (9), or 6 with the
 * server's message, 7 with the network message.
 */
public class DeleteDrugTask implements Runnable {
	private final MyDrugListActivity activity;
	private final String boxId;

	public DeleteDrugTask(MyDrugListActivity activity, String boxId) {
		this.activity = activity;
		this.boxId = boxId;
	}

	@Override
	public void run() {
		delete(activity, activity.deleteUrl, boxId, activity.handler, 9);
	}

	/** Posts the delete; okWhat carries the box id, 6 the server's message, 7 the network message. */
	static void delete(Context context, String url, String boxId, Handler handler, int okWhat) {
		JSONObject answer = ApiRequest.post(url, ApiRequest.json("passportId", BaseActivity.passportId, "boxId", boxId));
		if (ApiRequest.isOk(answer)) {
			new AlarmSettingsStore(context).deleteByBoxId(boxId);
			handler.obtainMessage(okWhat, boxId).sendToTarget();
		} else {
			handler.obtainMessage(answer == null ? 7 : 6, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
