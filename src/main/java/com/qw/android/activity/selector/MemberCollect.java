package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

/**
 * /mbr/collect for one item of the member: method "1" asks whether it is collected (an OK answer means
 * it is), "2" collects it, "3" cancels. objType: 1 drug, 3 disease, 6 symptom.
 */
public final class MemberCollect {
	private MemberCollect() {
	}

	/** The item's collect state after the request, or null when the server did not answer. */
	public static Boolean post(String url, String objId, int objType, String method) {
		JSONObject answer = ApiRequest.post(url, ApiRequest.json("passportId", BaseActivity.passportId, "objId", objId,
				"objType", objType, "method", method));
		if (answer == null) {
			return null;
		}
		boolean ok = ApiRequest.isOk(answer);
		return "3".equals(method) ? !ok : ok;
	}
}
