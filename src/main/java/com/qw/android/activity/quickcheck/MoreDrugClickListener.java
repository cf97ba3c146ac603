/*
 * Starts FactoryDrugListActivity over the factory detail screen through startActivityWithAnim,
 * with the "in" animation and false as its flag.
 */
package com.qw.android.activity.quickcheck;

import android.view.View;

/** Opens the factory's full product list. */
public class MoreDrugClickListener implements View.OnClickListener {
	private final FactoryDetailActivity activity;

	public MoreDrugClickListener(FactoryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityWithAnim(activity, FactoryDrugListActivity.class, false, "in");
	}
}
