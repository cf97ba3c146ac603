package com.qw.android.activity.healthrecord;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

/** Posts a request of the record page to a path of the server: the Handler hears what with the answer, 99 with the message. */
final class RecordRequest {
	private RecordRequest() {
	}

	static JSONObject send(HealthRecordInsertRecordActivity activity, String path, JSONObject request, int what) {
		JSONObject answer = ApiRequest.post(HealthRecordInsertRecordActivity.serverUrl + path, request);
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(what, answer).sendToTarget();
		} else {
			activity.handler.obtainMessage(99, ApiRequest.message(answer)).sendToTarget();
		}
		return answer;
	}
}
