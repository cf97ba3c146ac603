/*
 * A tap on one drug button opens the formula's product screen with the disease id, the formula id
 * and that drug's name. The formula comes from the adapter by the position fixed at construction;
 * the drug comes from drugsByFormula by the button's Integer tag.
 */
package com.qw.android.activity.selector;

import android.os.Bundle;
import android.view.View;

import bo.Formula;

/** A drug button of a formula (its tag: the drug's index) opens the products of that formula. */
public class FormulaDrugClickListener implements View.OnClickListener {
	private final DiseaseDetailActivity.FormulaAdapter adapter;
	private final int position;

	public FormulaDrugClickListener(DiseaseDetailActivity.FormulaAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		DiseaseDetailActivity activity = (DiseaseDetailActivity) v.getContext();
		Formula formula = (Formula) adapter.getItem(position);
		Bundle bundle = new Bundle();
		bundle.putString("diseaseId", activity.diseaseId);
		bundle.putString("formulaId", formula.getId());
		// drugsByFormula must hold this formula's id, and the tag must be within its list. For
		// example, tag 1 puts the second drug's name under "formulaName".
		bundle.putString("formulaName", activity.drugsByFormula.get(formula.getId()).get((Integer) v.getTag()).getName());
		activity.launchActivityWithExtras(activity, MedicalInfoFormulaProductActivity.class, false, "in", bundle);
	}
}
