/*
 * Posts a collect or cancel request on its own thread for the message whose id is in guideId. The
 * outcome goes to the activity's handler as a ChildClickListener COLLECT message, so the list
 * updates on the handler's thread.
 */
package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

/** Collects ("2") or cancels ("3") a message as a favourite (/mbr/collect): ChildClickListener 4 with its id and new state. */
public class ActionRequestTask extends Thread {
	final HealthGuideDetailListActivity activity;
	final String method;
	String guideId;

	public ActionRequestTask(HealthGuideDetailListActivity activity, String method) {
		this.activity = activity;
		this.method = method;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.collectUrl, ApiRequest.json("token", BaseActivity.passportId,
				"objId", guideId, "method", method));
		if (ApiRequest.isOk(answer)) {
			// arg1 is 1 after method "2" and 0 after any other method; the id goes along so the
			// handler can find the entry.
			activity.handler.obtainMessage(ChildClickListener.COLLECT, "2".equals(method) ? 1 : 0, 0, guideId).sendToTarget();
		} else {
			activity.handler.obtainMessage(ChildClickListener.COLLECT, -1, 0, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
