/*
 * Checks the network, then asks for the next page: the formula product loader when formulaId is
 * set and non-empty, otherwise the disease product loader.
 */
package com.qw.android.activity.quickcheck;

import android.view.View;

/** The list's footer: loads the next page of products. */
public class LoadMoreClickListener implements View.OnClickListener {
	private final MedicalInfoFormulaProductActivity activity;

	public LoadMoreClickListener(MedicalInfoFormulaProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.checkNetworkConnected()) {
			return;
		}
		// Both null and empty formulaId choose the disease loader.
		if (activity.formulaId != null && !activity.formulaId.equals("")) {
			new FormulaLoadRunnable(activity).start();
		} else {
			new DiseaseLoadRunnable(activity).start();
		}
	}
}
