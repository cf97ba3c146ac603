/*
 * Opens the full factory product list without passing extras. The products themselves are held in
 * FactoryDetailActivity.products.
 */
package com.qw.android.activity.selector;

import android.view.View;

/** "More drugs" lists every product of the factory. */
public class FactoryMoreDrugClickListener implements View.OnClickListener {
	private final FactoryDetailActivity activity;

	public FactoryMoreDrugClickListener(FactoryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.launchActivity(activity, FactoryDrugListActivity.class, false, "in");
	}
}
