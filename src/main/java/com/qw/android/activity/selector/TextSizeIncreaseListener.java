package com.qw.android.activity.selector;

import android.view.View;
import android.widget.AdapterView;


import bo.DiseaseProduct;

/**
 * The text-size dialog's "+" of the disease and symptom details (up to 23sp text); as the formula
 * product list's item listener it opens the tapped product's detail.
 */
public class TextSizeIncreaseListener implements View.OnClickListener, AdapterView.OnItemClickListener {
	static final float MAX_CONTENT = 23, MIN_CONTENT = 11;
	private DiseaseDetailActivity disease;
	private SymptomDetailActivity symptom;
	private MedicalInfoFormulaProductActivity products;

	public TextSizeIncreaseListener(DiseaseDetailActivity activity) {
		this.disease = activity;
	}

	public TextSizeIncreaseListener(SymptomDetailActivity activity) {
		this.symptom = activity;
	}

	public TextSizeIncreaseListener(MedicalInfoFormulaProductActivity activity) {
		this.products = activity;
	}

	@Override
	public void onClick(View v) {
		step(disease, symptom, 2);
	}

	/** Changes the screen's title and content sizes by delta within the bounds and shows them. */
	static void step(DiseaseDetailActivity disease, SymptomDetailActivity symptom, float delta) {
		if (disease != null) {
			float size = disease.contentTextSize + delta;
			if (size <= MAX_CONTENT && size >= MIN_CONTENT) {
				disease.contentTextSize = size;
				disease.titleTextSize += delta;
				disease.refreshViews();
			}
		} else {
			float size = symptom.contentSize + delta;
			if (size <= MAX_CONTENT && size >= MIN_CONTENT) {
				symptom.contentSize = size;
				symptom.titleSize += delta;
				symptom.refreshList();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position >= products.loadedProducts.size()) {
			return;
		}
		DiseaseProduct product = products.loadedProducts.get(position);
		ProductScreen.open(products, product.getId());
	}
}
