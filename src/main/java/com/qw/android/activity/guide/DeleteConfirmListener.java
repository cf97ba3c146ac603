/*
 * Runs when the delete confirm dialog is accepted. It closes the dialog, checks the network, and
 * posts the delete on a new thread for the item at position in whichever list guideFlag selects.
 */
package com.qw.android.activity.guide;

import android.content.DialogInterface;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

/** Deletes the guidance item (/dguide/deteleDrugGuideItem): GuideHandler 2 with its position, or 3 with the message. */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final DrugGuideActivity activity;
	private final int position;

	public DeleteConfirmListener(DrugGuideActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (!activity.checkNetwork()) {
			return;
		}
		// The list and id are read here on the UI thread before the thread starts, so the request
		// uses the item as it stands at confirmation. "drug" picks drugGuides and TYPE_DRUG; any
		// other flag picks diseaseGuides and TYPE_DISEASE.
		final boolean drugs = "drug".equals(activity.guideFlag);
		final String id = drugs ? activity.drugGuides.get(position).getId() : activity.diseaseGuides.get(position).getId();
		new Thread() {
			@Override
			public void run() {
				JSONObject answer = ApiRequest.post(activity.deleteGuideUrl, ApiRequest.json("token", BaseActivity.passportId,
						"itemId", id, "type", drugs ? HealthGuideActivity.TYPE_DRUG : HealthGuideActivity.TYPE_DISEASE));
				if (ApiRequest.isOk(answer)) {
					activity.handler.obtainMessage(GuideHandler.DELETED, position, 0).sendToTarget();
				} else {
					activity.handler.obtainMessage(GuideHandler.FAILED, ApiRequest.message(answer)).sendToTarget();
				}
			}
		}.start();
	}
}
