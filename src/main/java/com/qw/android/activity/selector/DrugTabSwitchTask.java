package com.qw.android.activity.selector;

import android.view.View;

/** Leaves the factory's product list. */
public class DrugTabSwitchTask implements View.OnClickListener {
	private final FactoryDrugListActivity activity;

	public DrugTabSwitchTask(FactoryDrugListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overrideTransition("out");
	}
}
