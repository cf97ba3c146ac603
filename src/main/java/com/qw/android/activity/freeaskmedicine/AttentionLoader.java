package com.qw.android.activity.freeaskmedicine;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import model.Pharmacy;

import org.json.JSONObject;

import java.util.List;

/**
 * Loads the next page of the pharmacies the member follows (favorite/queryStoreCollectList) and
 * keeps them for offline use: 4 with them, 5 with the failure message.
 */
public class AttentionLoader implements Runnable {
	private final ChoosePharmacyActivity activity;

	public AttentionLoader(ChoosePharmacyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject answer = ApiRequest.post(activity.favoriteUrl, ApiRequest.json("token", BaseActivity.passportId, "currPage",
				activity.pageNo, "pageSize", activity.pageSize));
		if (ApiRequest.isOk(answer)) {
			List<Pharmacy> page = ApiRequest.list(answer, Pharmacy.class);
			activity.pharmacyRepo.saveAttention(page);
			activity.freeAskHandler.obtainMessage(4, page).sendToTarget();
		} else {
			activity.freeAskHandler.obtainMessage(5, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
