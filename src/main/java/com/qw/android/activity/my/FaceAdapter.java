/*
 * A background check for an existing inviter. The result goes to handler22 as code 0 or 1.
 */
package com.qw.android.activity.my;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

/** Asks mbr/inviter/check whether the member named an inviter: 0 with the inviter's number, 1 without. */
public class FaceAdapter implements Runnable {
	private final MyCommendActivity activity;

	public FaceAdapter(MyCommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.inviterCheckUrl, ApiRequest.json("token", BaseActivity.passportId));
		JSONObject body = answer == null ? null : answer.optJSONObject("body");
		// The "inviterMobile" field is tried first, then "mobile", then an empty string.
		String inviter = body == null ? "" : body.optString("inviterMobile", body.optString("mobile"));
		// A failed or null answer falls to code 1 just like a missing inviter, so the screen then
		// asks for input.
		if (ApiRequest.isOk(answer) && inviter.length() > 0) {
			activity.handler22.obtainMessage(0, inviter).sendToTarget();
		} else {
			activity.handler22.sendEmptyMessage(1);
		}
	}
}
