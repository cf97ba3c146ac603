/*
 * Single-choice listener for the box dialog; which is the tapped row's index, and AddToBoxListener
 * later uses it to pick the box from AppCache.drugBoxList.
 */
package com.qw.android.activity.quickcheck;

import android.content.DialogInterface;

/** Remembers which medicine box the drug goes into. */
public class ChoiceListener implements DialogInterface.OnClickListener {
	private final ProductDetailActivity activity;

	public ChoiceListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.currentIndex = which;
	}
}
