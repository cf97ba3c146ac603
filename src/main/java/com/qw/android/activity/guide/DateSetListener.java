/*
 * Adds one chronic disease, picked by group and child index into the activity's groups, as a
 * guidance item. The tap shows the progress dialog and posts on a new thread. Success posts ADDED
 * with the same indices so the handler marks that disease selected; failure posts the server's
 * message.
 */
package com.qw.android.activity.guide;

import android.view.View;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

import org.json.JSONObject;

import model.Disease;

/** Adds the chronic disease to the guidance items (/dguide/saveDrugGuideItem): DiseaseGuideHandler 16, or 9. */
public class DateSetListener implements View.OnClickListener {
	private final int group;
	private final int child;

	public DateSetListener(AddDiseaseGuideItemActivity.DiseaseExpandableAdapter adapter, int group, int child) {
		this.group = group;
		this.child = child;
	}

	@Override
	public void onClick(View v) {
		final AddDiseaseGuideItemActivity activity = (AddDiseaseGuideItemActivity) v.getContext();
		final Disease disease = activity.groups.get(group).getDiseases().get(child);
		// A disease already selected, or no network, ends the tap before the dialog shows, so taps
		// after a success send nothing.
		if (disease.isSelected() || !activity.checkNetwork()) {
			return;
		}
		activity.progressDialog.show();
		new Thread() {
			@Override
			public void run() {
				JSONObject answer = ApiRequest.post(activity.saveDrugGuideItemUrl, ApiRequest.json("token", BaseActivity.passportId,
						"diseaseId", disease.getId(), "type", HealthGuideActivity.TYPE_DISEASE));
				if (ApiRequest.isOk(answer)) {
					activity.handler.obtainMessage(DiseaseGuideHandler.ADDED, group, child).sendToTarget();
				} else {
					activity.handler.obtainMessage(DiseaseGuideHandler.FAILED, ApiRequest.message(answer)).sendToTarget();
				}
			}
		}.start();
	}
}
