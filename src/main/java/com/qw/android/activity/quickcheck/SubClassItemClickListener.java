/*
 * Bound to one row with that row's position. On a tap it records the chosen disease's name on the
 * class screen and opens the disease detail by id.
 */
package com.qw.android.activity.quickcheck;

import android.os.Bundle;
import android.view.View;

import model.DiseaseClass;

/** Opens the tapped disease of an expanded class. */
public class SubClassItemClickListener implements View.OnClickListener {
	private final DiseaseClassActivity.SubClassAdapter adapter;
	private final int position;

	public SubClassItemClickListener(DiseaseClassActivity.SubClassAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		DiseaseClass disease = (DiseaseClass) adapter.getItem(position);
		// The view's context must be the DiseaseClassActivity itself for this cast to succeed.
		DiseaseClassActivity activity = (DiseaseClassActivity) v.getContext();
		activity.selectedName = disease.getName();
		Bundle bundle = new Bundle();
		bundle.putString("diseaseId", disease.getId());
		bundle.putString("diseaseName", disease.getName());
		// isName false goes with a diseaseId, whereas SymptomClickListener sends only a name with
		// isName true.
		bundle.putBoolean("isName", false);
		activity.startActivityWithExtras(activity, DiseaseDetailActivity.class, false, "in", bundle);
	}
}
