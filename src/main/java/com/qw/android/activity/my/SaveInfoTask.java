/*
 * Second step of changing the head picture: it sends the uploaded image URL to the save endpoint
 * and reports to handler16.
 */
package com.qw.android.activity.my;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

/** Saves the uploaded head's URL as the member's head (mbr/saveMemberInfo): MSG_SAVE_OK (18) with it, MSG_SAVE_FAIL (19). */
public class SaveInfoTask implements Runnable {
	private final ClipActivity activity;
	private final String headImageUrl;

	public SaveInfoTask(ClipActivity activity, String headImageUrl) {
		this.activity = activity;
		this.headImageUrl = headImageUrl;
	}

	@Override
	public void run() {
		if (ApiRequest.isOk(ApiRequest.send(activity.handler16, activity.saveInfoUrl,
				ApiRequest.json("token", BaseActivity.passportId, "headImageUrl", headImageUrl), 18, 19))) {
			// The local headImageUrl is only updated when the server accepted the save, so a
			// failure leaves the old head stored.
			activity.infoPrefs.edit().putString("headImageUrl", headImageUrl).commit();
		}
	}
}
