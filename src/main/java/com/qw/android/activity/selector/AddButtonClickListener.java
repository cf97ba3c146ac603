/*
 * Item click listener of the factory list that opens the tapped factory's detail screen.
 */
package com.qw.android.activity.selector;

import android.view.View;
import android.widget.AdapterView;

/** A factory of the list opens its profile ("flg": its id). */
public class AddButtonClickListener implements AdapterView.OnItemClickListener {
	private final FactoryListActivity activity;

	public AddButtonClickListener(FactoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps at or past factoryList.size() have no factory behind them and are ignored.
		if (position < activity.factoryList.size()) {
			activity.launchActivityWithFlag(activity, FactoryDetailActivity.class, false, "in",
					activity.factoryList.get(position).getId());
		}
	}
}
