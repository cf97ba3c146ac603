package com.qw.android.activity.quickcheck;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

/**
 * favorite/collect for one item of the member: method "1" asks whether it is collected (an OK answer
 * means it is), "2" collects it, "3" cancels. objType: 1 drug, 3 disease, 5 health info, 6 symptom.
 */
public final class Favorite {
	private Favorite() {
	}

	/** The item's collect state after the request, or null when the server did not answer. */
	public static Boolean post(String url, String objId, int objType, String method) {
		JSONObject answer = ApiRequest.post(url, ApiRequest.json("token", BaseActivity.passportId, "objId", objId,
				"objType", objType, "method", method));
		if (answer == null) {
			return null;
		}
		boolean ok = ApiRequest.isOk(answer);
		return "3".equals(method) ? !ok : ok;
	}
}
