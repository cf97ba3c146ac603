/*
 * Adds nothing to BackClickListener; it only binds that behaviour to the factory product list
 * screen.
 */
package com.qw.android.activity.selector;

import com.qw.android.activity.home.BackClickListener;

/** Leaves the factory's product list. */
public class DrugTabSwitchTask extends BackClickListener {
	public DrugTabSwitchTask(FactoryDrugListActivity activity) {
		super(activity);
	}
}
