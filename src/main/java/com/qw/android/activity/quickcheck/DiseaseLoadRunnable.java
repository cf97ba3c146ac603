/*
 * Background job that fetches one page of a disease's products of one type and signals the screen
 * with message 1.
 */
package com.qw.android.activity.quickcheck;

import com.qw.android.activity.ApiRequest;

import model.Product;

/** Loads the next page of the disease's products of one type (drug/queryDiseaseProductList): 1. */
public class DiseaseLoadRunnable extends Thread {
	private final MedicalInfoFormulaProductActivity activity;

	public DiseaseLoadRunnable(MedicalInfoFormulaProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The request sends diseaseId, type, currPage and pageSize, and the resulting Product list
		// replaces pageItems.
		activity.pageItems = ApiRequest.list(ApiRequest.post(activity.diseaseListUrl, ApiRequest.json("diseaseId",
				activity.diseaseId, "type", activity.type, "currPage", activity.page, "pageSize", activity.pageSize)),
				Product.class);
		// Message 1 is sent whatever came back, so judging an empty page is left to the handler.
		activity.handler.sendEmptyMessage(1);
	}
}
