/*
 * Background job that loads a disease's formulas, then each formula's products in turn. It fills
 * formulaProductMap and signals 2 when everything is loaded.
 */
package com.qw.android.activity.quickcheck;

import com.qw.android.activity.ApiRequest;

import java.util.ArrayList;

import bean.FormulaInfo;
import bean.ProductInfo2;

/**
 * Loads the disease's formulas (disease/queryDiseaseFormulaList) and each formula's products
 * (disease/queryDiseaseFormulaDetail): 2 when done.
 */
public class FormulaLoadThread extends Thread {
	private final DiseaseDetailActivity activity;

	public FormulaLoadThread(DiseaseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ArrayList<FormulaInfo> formulas = ApiRequest.list(ApiRequest.post(activity.formulaListUrl,
				ApiRequest.json("diseaseId", activity.diseaseId)), FormulaInfo.class);
		// Requests run one after another, one per formula, so three formulas cost four requests in
		// all.
		for (FormulaInfo formula : formulas) {
			ArrayList<ProductInfo2> products = ApiRequest.list(ApiRequest.post(activity.formulaDetailUrl,
					ApiRequest.json("diseaseId", activity.diseaseId, "formulaId", formula.getId())), ProductInfo2.class);
			// Entries are keyed by formula id, so a repeated id overwrites the earlier products.
			activity.formulaProductMap.put(formula.getId(), products);
		}
		// formulas is published only after every product list is in the map, and only then is 2
		// sent.
		activity.formulas = formulas;
		activity.uiHandler.sendEmptyMessage(2);
	}
}
