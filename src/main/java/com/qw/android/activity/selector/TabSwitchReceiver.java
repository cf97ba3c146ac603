/*
 * Item-click listener of the collected products list; it hands the tapped product's id to
 * ProductScreen.open.
 */
package com.qw.android.activity.selector;

import android.view.View;
import android.widget.AdapterView;

/** A collected product opens its detail. */
public class TabSwitchReceiver implements AdapterView.OnItemClickListener {
	private final CollectDrugActivity activity;

	public TabSwitchReceiver(CollectDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or beyond products.size() open nothing.
		if (position < activity.products.size()) {
			ProductScreen.open(activity, activity.products.get(position).getId());
		}
	}
}
