package com.qw.android.activity.selector;

import android.view.View;

/**
 * The text-size dialog's "-" of the disease and symptom details; as a thread of the formula product
 * list it loads the next page of the disease's products of one type (/drug/queryDiseaseProductList).
 */
public class TextSizeDecreaseListener extends Thread implements View.OnClickListener {
	private DiseaseDetailActivity disease;
	private SymptomDetailActivity symptom;
	private MedicalInfoFormulaProductActivity products;

	public TextSizeDecreaseListener(DiseaseDetailActivity activity) {
		this.disease = activity;
	}

	public TextSizeDecreaseListener(SymptomDetailActivity activity) {
		this.symptom = activity;
	}

	public TextSizeDecreaseListener(MedicalInfoFormulaProductActivity activity) {
		this.products = activity;
	}

	@Override
	public void onClick(View v) {
		TextSizeIncreaseListener.step(disease, symptom, -2);
	}

	@Override
	public void run() {
		LikeRequestTask.loadPage(products, products.productListUrl, "type", products.type);
	}
}
