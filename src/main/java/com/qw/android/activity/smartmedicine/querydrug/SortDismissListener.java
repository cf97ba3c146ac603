/*
 * Adds nothing to CatalogDismissListener; it only passes the pharmacy list activity on to it.
 */
package com.qw.android.activity.smartmedicine.querydrug;

public class SortDismissListener extends CatalogDismissListener {

	public SortDismissListener(PharmacyListActivity activity) {
		super(activity);
	}
}
