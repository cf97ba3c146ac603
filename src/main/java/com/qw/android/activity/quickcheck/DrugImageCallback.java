package com.qw.android.activity.quickcheck;

/** Shows a product's picture in its row once loaded (see {@link ShowImageCallback}). */
public class DrugImageCallback extends ShowImageCallback {
	public DrugImageCallback(FactoryDrugListActivity.DrugListAdapter adapter) {
	}
}
