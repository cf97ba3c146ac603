/*
 * Posts the clipped head image as base64 with its type and the login token, then tells handler16
 * whether a URL came back.
 */
package com.qw.android.activity.my;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

/** Uploads the clipped head (base64 JPEG) to common/uploadFile: MSG_UPLOAD_OK (16) with its URL, MSG_UPLOAD_FAIL (17). */
public class UploadTask implements Runnable {
	private final ClipActivity activity;
	private final String base64;
	private final String filePath;

	public UploadTask(ClipActivity activity, String base64, String filePath) {
		this.activity = activity;
		this.base64 = base64;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		// tempName records the local file path before the upload, whether or not the upload
		// succeeds.
		activity.tempName = filePath;
		JSONObject answer = ApiRequest.post(activity.uploadUrl, ApiRequest.json("token", BaseActivity.passportId,
				"type", "jpg", "file", base64));
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		// The URL is read from body.url when body is an object, and otherwise from body as a plain
		// string; with no answer it is empty.
		String url = body != null ? body.optString("url") : answer == null ? "" : answer.optString("body");
		// An OK answer with an empty URL still counts as a failure and goes out as 17.
		if (ApiRequest.isOk(answer) && url.length() > 0) {
			activity.handler16.obtainMessage(16, url).sendToTarget();
		} else {
			activity.handler16.obtainMessage(17, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
