/*
 * Keeps ProductDetailActivity.boxMembers as a one-element list holding the drug box at the ticked
 * index of SymptomCache.userDrugBoxes.
 */
package com.qw.android.activity.drugmanager;

import android.content.DialogInterface;

import com.qw.android.util.SymptomCache;

import java.util.ArrayList;

import bo.DrugBox;

/** The ticked box is the one the product goes into. */
public class SingleChoiceListener implements DialogInterface.OnClickListener {
	private final ProductDetailActivity activity;

	public SingleChoiceListener(ProductDetailActivity activity) {
		this.activity = activity;
		// Index 0 is chosen at construction so boxMembers is set before any tap; this requires
		// userDrugBoxes to be non-empty.
		choose(0);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		choose(which);
	}

	private void choose(int which) {
		// A new list on each tap replaces the earlier choice instead of adding to it.
		activity.boxMembers = new ArrayList<DrugBox>();
		activity.boxMembers.add(SymptomCache.userDrugBoxes.get(which));
	}
}
