/*
 * Runs off the main thread. It fetches the tags, reduces them to a list of plain names for
 * handler55, and accepts several answer shapes.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Loads the passport's tags (box/queryAllTags): 0 with their names, 6/7 the messages. */
public class LoadTagsRunnable implements Runnable {
	private final SearchMyDrugActivity activity;

	public LoadTagsRunnable(SearchMyDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.queryTagsUrl, ApiRequest.json("passportId", BaseActivity.passportId));
		if (!ApiRequest.isOk(answer)) {
			activity.handler55.obtainMessage(answer == null ? 7 : 6, ApiRequest.message(answer)).sendToTarget();
			return;
		}
		// The body may be the array itself or an object that holds it under "list". If it is
		// neither, the list of names stays empty and 0 is still sent.
		JSONArray tags = answer.optJSONArray("body");
		if (tags == null && answer.optJSONObject("body") != null) {
			tags = answer.optJSONObject("body").optJSONArray("list");
		}
		ArrayList<String> names = new ArrayList<String>();
		// A null tags value ends the loop at once.
		for (int i = 0; tags != null && i < tags.length(); i++) {
			JSONObject tag = tags.optJSONObject(i);
			// Each item is either an object, named by "tag" or else "name", or a plain string. An
			// object with neither key gives an empty name.
			names.add(tag != null ? tag.optString("tag", tag.optString("name")) : tags.optString(i));
		}
		activity.handler55.obtainMessage(0, names).sendToTarget();
	}
}
