/*
 * Fetches the followed-pharmacy list in the background and reports its size to the activity.
 */
package com.qw.android.activity.my;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

/** Counts the followed pharmacies (favorite/queryStoreCollectList): 3 with the count in count. */
public class FavoriteCountTask implements Runnable {
	private final MyActivity activity;

	public FavoriteCountTask(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.favoriteUrl, ApiRequest.json("token", BaseActivity.passportId,
				"currPage", 1, "pageSize", 1000));
		if (ApiRequest.isOk(answer)) {
			JSONObject body = answer.optJSONObject("body");
			// When the body has no "totalRecords", the length of the returned list is used, so the
			// count cannot exceed 1000.
			activity.count = body != null && body.has("totalRecords") ? body.optInt("totalRecords")
					: ApiRequest.list(answer, Object.class).size();
			// On a failed answer no message is sent and count keeps its old value.
			activity.handler.sendEmptyMessage(3);
		}
	}
}
