package com.qw.android.activity.healthinfo;

import android.os.Handler;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

import java.util.List;

import model.GuideMessage;

/**
 * Loads the member's subscribed guide messages (healthinfo/getDrugGuideList), caches them and
 * hands them to the subscription page's handler as 150. The last handler is kept so that a
 * deletion or a new message can reload the page.
 */
public class GuideLoadRunnable2 implements Runnable {
	static Handler lastHandler;
	private final HealthInfoActivity activity;
	private final Handler handler;

	public GuideLoadRunnable2(HealthInfoActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		lastHandler = handler;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.drugGuideListUrl, ApiRequest.json("token", BaseActivity.passportId));
		List<GuideMessage> guides;
		if (ApiRequest.isOk(answer)) {
			guides = ApiRequest.list(answer, GuideMessage.class);
			activity.guideStore.saveList("guides", guides);
			guides = activity.guideStore.getGuides();
		} else {
			guides = activity.guideStore.getGuides();
		}
		handler.obtainMessage(150, guides).sendToTarget();
	}
}
