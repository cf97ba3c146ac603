/*
 * Passes the tapped product back to the caller.
 */
package com.qw.android.activity.healthrecord;

import android.view.View;
import android.widget.AdapterView;

/** The tapped product is the one chosen for the record. */
public class ProductItemClickListener implements AdapterView.OnItemClickListener {
	private final HealthRecordProductListActivity activity;

	public ProductItemClickListener(HealthRecordProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions past the loaded products, such as a footer row, are ignored.
		if (position < activity.displayedProducts.size()) {
			ProductRunnable.choose(activity, activity.displayedProducts.get(position));
		}
	}
}
