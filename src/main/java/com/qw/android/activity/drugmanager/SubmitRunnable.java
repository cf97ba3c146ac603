/*
 * Worker for the comment screen. Gson turns commentRequest into JSON, the static passportId is
 * added, and the request is posted to commentRequest's own URL. The outcome goes to submitHandler
 * with the server message either way.
 */
package com.qw.android.activity.drugmanager;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the comment (/dbox/saveDBoxAppraise): 1 when saved, 2 with the message. */
public class SubmitRunnable implements Runnable {
	private final BoxDrugCommentActivity activity;

	public SubmitRunnable(BoxDrugCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// isSubmitting blocks a second submit while one is in flight; SubmitHandler resets it when
		// the result arrives.
		if (activity.isSubmitting) {
			return;
		}
		activity.isSubmitting = true;
		JSONObject answer = null;
		try {
			JSONObject request = new JSONObject(new Gson().toJson(activity.commentRequest));
			request.put("passportId", BoxDrugCommentActivity.passportId);
			answer = ApiRequest.post(activity.commentRequest.getUrl(), request);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// When the request could not be built, answer is still null; it is passed to isOk and
		// message unchanged.
		activity.submitHandler.obtainMessage(ApiRequest.isOk(answer) ? 1 : 2, ApiRequest.message(answer)).sendToTarget();
	}
}
