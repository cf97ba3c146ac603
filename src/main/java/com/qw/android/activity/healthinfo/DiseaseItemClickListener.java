/*
 * Toggles whether the member follows the tapped disease. The row's current selected flag picks the
 * save or the delete URL, and the request runs on a new thread with a progress indicator shown.
 * The activity's handler then gets 16 or 17 with the row index in arg1, or 18 with the message.
 */
package com.qw.android.activity.healthinfo;

import android.view.View;
import android.widget.AdapterView;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.DialogUtil;

import model.Disease;

/**
 * Follows the tapped disease (healthinfo/saveDrugGuideItem), or stops following it
 * (healthinfo/deleteMsgDrugGuide): 16 or 17 with its index, 18 with the message when it failed.
 */
public class DiseaseItemClickListener implements AdapterView.OnItemClickListener {
	private final AddDiseaseGuideItemActivity activity;

	public DiseaseItemClickListener(AddDiseaseGuideItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		if (!activity.checkNetworkConnected()) {
			return;
		}
		final Disease disease = activity.diseases.get(position);
		DialogUtil.showProgress(activity);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Read on the background thread; the selected flag itself changes only when
				// DiseaseHandler receives 16 or 17.
				boolean follow = !disease.isSelected();
				org.json.JSONObject answer = ApiRequest.post(follow ? activity.saveDrugGuideItemUrl
						: activity.deleteMsgDrugGuideUrl, ApiRequest.json("token", BaseActivity.passportId, "itemId",
						disease.getId(), "type", disease.getType()));
				if (ApiRequest.isOk(answer)) {
					activity.handler.obtainMessage(follow ? 16 : 17, position, 0).sendToTarget();
				} else {
					activity.handler.obtainMessage(18, ApiRequest.message(answer)).sendToTarget();
				}
			}
		}).start();
	}
}
