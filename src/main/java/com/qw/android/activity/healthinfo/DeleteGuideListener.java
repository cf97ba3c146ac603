/*
 * On a dialog tap, posts the deletion of one subscribed item in the background, using the guide's
 * flag as itemId. On success it reloads the subscriptions through GuideLoadRunnable2 with the
 * handler that class was last given; on failure it shows the server's message on the UI thread.
 */
package com.qw.android.activity.healthinfo;

import android.content.DialogInterface;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import org.json.JSONObject;

import model.GuideMessage;

/** Confirms deleting a subscribed guide item (healthinfo/deleteMsgDrugGuide), then reloads the subscriptions. */
public class DeleteGuideListener implements DialogInterface.OnClickListener {
	private final HealthInfoActivity activity;
	private final GuideMessage guide;

	public DeleteGuideListener(HealthInfoActivity activity, GuideMessage guide) {
		this.activity = activity;
		this.guide = guide;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Returns without sending any request when checkNetworkConnected is false.
		if (!activity.checkNetworkConnected()) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final JSONObject answer = ApiRequest.post(activity.deleteMsgDrugGuideUrl, ApiRequest.json("token",
						BaseActivity.passportId, "itemId", guide.getFlag()));
				if (ApiRequest.isOk(answer) && GuideLoadRunnable2.lastHandler != null) {
					// run is called directly, so the reload happens on this same background
					// thread.
					new GuideLoadRunnable2(activity, GuideLoadRunnable2.lastHandler).run();
				} else if (!ApiRequest.isOk(answer)) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							activity.showShortToast(ApiRequest.message(answer));
						}
					});
				}
			}
		}).start();
	}
}
