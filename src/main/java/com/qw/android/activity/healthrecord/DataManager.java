/*
 * Reads one local photo file into memory and posts it base64-encoded, with the passport id, to the
 * upload endpoint. It reports the stored URL together with the local name, or a failure message,
 * to the record activity's handler.
 */
package com.qw.android.activity.healthrecord;

import android.util.Base64;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Uploads one (compressed) photo of the record as base64 JPEG (/other/uploadFile): 51 with its URL
 * (arg: the local name in obj[1]), 99 with the message.
 */
public class DataManager implements Runnable {
	private final HealthRecordInsertRecordActivity activity;
	private final String uploadPath;
	private final String localName;

	public DataManager(HealthRecordInsertRecordActivity activity, String uploadPath, String localName) {
		this.activity = activity;
		this.uploadPath = uploadPath;
		this.localName = localName;
	}

	@Override
	public void run() {
		byte[] bytes;
		try {
			File file = new File(uploadPath);
			bytes = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			try {
				int read = 0;
				// A single read may return fewer bytes than asked for, so the loop keeps reading
				// until the buffer is full or the stream ends.
				while (read < bytes.length) {
					int n = in.read(bytes, read, bytes.length - read);
					if (n < 0) {
						break;
					}
					read += n;
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A read error is reported as message 99, and no upload is sent.
			activity.handler.obtainMessage(99, "图片读取失败").sendToTarget();
			return;
		}
		// NO_WRAP keeps the base64 text on a single line inside the JSON value.
		JSONObject answer = ApiRequest.post(HealthRecordInsertRecordActivity.serverUrl + activity.uploadFileUrl,
				ApiRequest.json("passportId", HealthRecordInsertRecordActivity.passportId, "type", "jpg", "file",
						Base64.encodeToString(bytes, Base64.NO_WRAP)));
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		// The URL comes from body.url when body is an object, otherwise from body read as a
		// string; a null answer gives an empty URL.
		String url = body != null ? body.optString("url") : answer == null ? "" : answer.optString("body");
		// Success needs both an OK answer and a non-empty URL.
		if (ApiRequest.isOk(answer) && url.length() > 0) {
			// obj[0] is the server URL and obj[1] the local name it belongs to.
			activity.handler.obtainMessage(51, new String[] { url, localName }).sendToTarget();
		} else {
			activity.handler.obtainMessage(99, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
