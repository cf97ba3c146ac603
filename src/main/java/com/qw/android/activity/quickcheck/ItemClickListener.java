/*
 * On a row tap in the pharmacy detail screen, the row position indexes that activity's products
 * list directly, and that product's id goes to Products.open.
 */
package com.qw.android.activity.quickcheck;

import android.view.View;
import android.widget.AdapterView;

/** Opens the tapped best seller. */
public class ItemClickListener implements AdapterView.OnItemClickListener {
	private final PharmacyDetailActivity activity;

	public ItemClickListener(PharmacyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Products.open(activity, activity.products.get(position).getProductId());
	}
}
