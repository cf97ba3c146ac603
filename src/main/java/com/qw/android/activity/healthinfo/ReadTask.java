/*
 * Background thread that posts the member's token and the current article id to the read URL.
 */
package com.qw.android.activity.healthinfo;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

/** Counts a reading of the article (healthinfo/readAdvice): 102 when counted. */
public class ReadTask extends Thread {
	private final HealthInfoDetailActivity activity;

	public ReadTask(HealthInfoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Only an OK answer sends 102; a failed or missing answer leaves the handler unaware.
		if (ApiRequest.isOk(ApiRequest.post(activity.readAdviceUrl, ApiRequest.json("token", BaseActivity.passportId,
				"adviceId", activity.healthInfo.getAdviceId())))) {
			activity.shareHandler.sendEmptyMessage(102);
		}
	}
}
