/*
 * Runs off the main thread. It posts the typed feedback with the screen's pharmacy code and
 * suggestion type, then reports the outcome to the screen's handler.
 */
package com.qw.android.activity.store;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/** Sends the feedback on the pharmacy (/pharmacy/pharmacyFeedback): 1 when saved, 2 with the message. */
public class SaveSuggestionTask implements Runnable {
	private final SuggestionUpdateActivity activity;
	private final String content;

	public SaveSuggestionTask(SuggestionUpdateActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(SuggestionUpdateActivity.feedbackUrl, ApiRequest.json("passportId",
				SuggestionUpdateActivity.passportId, "pharmacyCode", activity.pharmacyCode, "type", activity.suggestionType,
				"content", content));
		// The server's message rides along in both cases, so the handler can show it when the save
		// fails.
		activity.handler.obtainMessage(ApiRequest.isOk(answer) ? 1 : 2, ApiRequest.message(answer)).sendToTarget();
	}
}
