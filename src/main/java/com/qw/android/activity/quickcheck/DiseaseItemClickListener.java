/*
 * Click listener for one possible-disease row. It opens that disease's detail screen by id and
 * name.
 */
package com.qw.android.activity.quickcheck;

import android.os.Bundle;
import android.view.View;

import model.Disease;

/** Opens the tapped possible disease. */
public class DiseaseItemClickListener implements View.OnClickListener {
	private final SymptomDetailActivity.SymptomListAdapter adapter;
	/**
	 * Each row gets its own listener holding the row index.
	 */
	private final int index;

	public DiseaseItemClickListener(SymptomDetailActivity.SymptomListAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// The item is read from the adapter at click time, so it reflects the adapter's contents
		// at that moment.
		Disease disease = (Disease) adapter.getItem(index);
		// The cast assumes the view was inflated with a SymptomDetailActivity context; any other
		// context throws ClassCastException.
		SymptomDetailActivity activity = (SymptomDetailActivity) v.getContext();
		Bundle bundle = new Bundle();
		bundle.putString("diseaseId", disease.getId());
		bundle.putString("diseaseName", disease.getName());
		// isName is false because both the id and the name are known.
		bundle.putBoolean("isName", false);
		activity.startActivityWithExtras(activity, DiseaseDetailActivity.class, false, "in", bundle);
	}
}
