/*
 * Opens another disease detail from a formula row, passing only the disease name.
 */
package com.qw.android.activity.quickcheck;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

/** Opens the related disease a formula row names ("name#same symptoms#other symptoms"), by its name. */
public class SymptomClickListener implements View.OnClickListener {
	private final DiseaseDetailActivity activity;
	private final String[] formula;

	public SymptomClickListener(DiseaseDetailActivity activity, String[] formula) {
		this.activity = activity;
		this.formula = formula;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The first field may contain HTML markup, and fromHtml strips it; for example "<b>Flu
		// </b>" becomes "Flu" after trim.
		bundle.putString("diseaseName", Html.fromHtml(formula[0]).toString().trim());
		bundle.putBoolean("isName", true);
		activity.startActivityWithExtras(activity, DiseaseDetailActivity.class, false, "in", bundle);
	}
}
