/*
 * Restores the dimmed window exactly as CatalogDismissListener does, here for the distance
 * drop-down.
 */
package com.qw.android.activity.smartmedicine.querydrug;

public class DistanceDismissListener extends CatalogDismissListener {

	public DistanceDismissListener(PharmacyListActivity activity) {
		super(activity);
	}
}
