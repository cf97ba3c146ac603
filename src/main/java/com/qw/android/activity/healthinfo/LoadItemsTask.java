/*
 * Fetches the diseases the member follows and caches the raw answer when the request succeeds. The
 * parsed list goes to the fragment's handler as obj of message 140.
 */
package com.qw.android.activity.healthinfo;

import android.os.Message;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import model.GuideMessage;

/** Loads the chronic diseases the member follows (healthinfo/getChronicDiseaseItemList), caching them under "1": 140. */
public class LoadItemsTask implements Runnable {
	private final SlowDieaseSubscribeFragment fragment;

	public LoadItemsTask(SlowDieaseSubscribeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(fragment.url, ApiRequest.json("token", BaseActivity.passportId));
		// The list starts empty so that a failed request still sends a non-null list;
		// SubscribeHandler loops over msg.obj for 140 without a null check.
		List<GuideMessage> items = new ArrayList<GuideMessage>();
		if (ApiRequest.isOk(answer)) {
			fragment.store.save("1", answer.toString());
			items = ApiRequest.list(answer, GuideMessage.class);
		}
		Message msg = fragment.handler.obtainMessage(140, items);
		msg.sendToTarget();
	}
}
