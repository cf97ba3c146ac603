/*
 * Background job that fetches one page of a formula's products and sends message 1.
 */
package com.qw.android.activity.quickcheck;

import com.qw.android.activity.ApiRequest;

import model.Product;

/** Loads the next page of a formula's products (drug/queryDiseaseFormulaProductList): 1. */
public class FormulaLoadRunnable extends Thread {
	private final MedicalInfoFormulaProductActivity activity;

	public FormulaLoadRunnable(MedicalInfoFormulaProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The request is the same as the disease-product query except that formulaId replaces
		// type; the result replaces pageItems.
		activity.pageItems = ApiRequest.list(ApiRequest.post(activity.formulaListUrl, ApiRequest.json("diseaseId",
				activity.diseaseId, "formulaId", activity.formulaId, "currPage", activity.page, "pageSize",
				activity.pageSize)), Product.class);
		// Message 1 is sent even for an empty or failed page.
		activity.handler.sendEmptyMessage(1);
	}
}
