/*
 * Fetches the channel list in the background. On success it parses the list and saves it in
 * channelStore under "channels", and in either case it sends message 1 with the list or null.
 */
package com.qw.android.activity.healthinfo;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import java.util.ArrayList;

import model.ChannelInfo;

/** Loads the health-info channels (healthinfo/queryChannelList) and caches them: 1 with them (obj null when none came). */
public class ChannelLoadRunnable implements Runnable {
	private final HealthInfoActivity activity;

	public ChannelLoadRunnable(HealthInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.channelListUrl, new JSONObject());
		ArrayList<ChannelInfo> channels = null;
		if (ApiRequest.isOk(answer)) {
			channels = ApiRequest.list(answer, ChannelInfo.class);
			activity.channelStore.saveList("channels", channels);
		}
		// Sent even on failure, so the handler still closes its loading dialog and builds tabs
		// from the list it already has.
		activity.handler.obtainMessage(1, channels).sendToTarget();
	}
}
