/*
 * Fetches the user's disease groups with the passport token on a background thread. It stores them
 * in both the activity's groups and SymptomCache.diseaseGroups as the same list object, then
 * signals GROUPS; a failure posts the server message instead.
 */
package com.qw.android.activity.guide;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.util.SymptomCache;

import org.json.JSONObject;

import model.DiseaseCategory;

/** Loads the chronic diseases by group (/mbr/queryAttentionList), kept in SymptomCache: DiseaseGuideHandler 0, or 9. */
public class DiseaseLoadTask implements Runnable {
	private final AddDiseaseGuideItemActivity activity;

	public DiseaseLoadTask(AddDiseaseGuideItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.attentionListUrl, ApiRequest.json("token", BaseActivity.passportId));
		if (ApiRequest.isOk(answer)) {
			// groups is set before the message is sent, so the handler finds it filled.
			activity.groups = ApiRequest.list(answer, DiseaseCategory.class);
			SymptomCache.diseaseGroups = activity.groups;
			activity.handler.sendEmptyMessage(DiseaseGuideHandler.GROUPS);
		} else {
			activity.handler.obtainMessage(DiseaseGuideHandler.FAILED, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
