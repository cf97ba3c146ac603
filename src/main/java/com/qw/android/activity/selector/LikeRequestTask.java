package com.qw.android.activity.selector;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.DiseaseProduct;

/** Loads the next page of the products of one formula of the disease (/drug/queryDiseaseFormulaProductList). */
public class LikeRequestTask extends Thread {
	private final MedicalInfoFormulaProductActivity activity;

	public LikeRequestTask(MedicalInfoFormulaProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		loadPage(activity, activity.formulaProductUrl, "formulaId", activity.formulaId);
	}

	/** Posts the disease, the key and the page; the page's products go to the Handler as 1, a failure as 2. */
	static void loadPage(MedicalInfoFormulaProductActivity activity, String url, String key, String value) {
		JSONObject answer = ApiRequest.post(url, ApiRequest.json("diseaseId", activity.diseaseId, key, value,
				"currPage", activity.page, "pageSize", activity.pageSize));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(1, ApiRequest.list(answer, DiseaseProduct.class)).sendToTarget();
		} else {
			activity.handler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
