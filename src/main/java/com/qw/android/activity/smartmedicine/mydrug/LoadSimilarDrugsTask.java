/*
 * Runs off the main thread. It posts the shown drug's product and drug ids and hands the answer's
 * list, parsed as DrugInfo, to uiHandler.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import com.qw.android.activity.ApiRequest;

import bo.DrugInfo;

import org.json.JSONObject;

/** Loads the drugs like the shown one (box/similarDrug): 1 with them, 2 with the failure message. */
public class LoadSimilarDrugsTask implements Runnable {
	private final DrugDetailActivity activity;

	public LoadSimilarDrugsTask(DrugDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Reads drugInfo, so the detail must be loaded before this runs.
		JSONObject answer = ApiRequest.post(activity.similarDrugUrl, ApiRequest.json("productId",
				activity.drugInfo.getProductId(), "drugId", activity.drugInfo.getDrugId()));
		if (ApiRequest.isOk(answer)) {
			// Unlike the detail load, an ok answer is passed on without a check of its body.
			activity.uiHandler.obtainMessage(1, ApiRequest.list(answer, DrugInfo.class)).sendToTarget();
		} else {
			activity.uiHandler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
