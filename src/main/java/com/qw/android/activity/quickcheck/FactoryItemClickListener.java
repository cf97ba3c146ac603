/*
 * Opens the tapped factory's detail screen, passing its id as the flag.
 */
package com.qw.android.activity.quickcheck;

import android.view.View;
import android.widget.AdapterView;

import model.FactoryItem;

/** Opens the tapped factory (its id as "flg"). */
public class FactoryItemClickListener implements AdapterView.OnItemClickListener {
	private final FactoryListActivity activity;

	public FactoryItemClickListener(FactoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the size of pageItems, such as the footer row, are ignored.
		if (position < activity.pageItems.size()) {
			FactoryItem item = activity.pageItems.get(position);
			activity.startActivityWithFlag(activity, FactoryDetailActivity.class, false, "in", item.getId());
		}
	}
}
