/*
 * Applies a status tapped in the popup list: shows its name, closes the popup and reloads the
 * items.
 */
package com.qw.android.activity.guide;

import android.view.View;
import android.widget.AdapterView;

/** Picks a status filter and loads the items again. */
public class StatusItemClickListener implements AdapterView.OnItemClickListener {
	private final DrugGuideActivity activity;

	public StatusItemClickListener(DrugGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes statusNames directly, so the list's rows must follow that array's
		// order.
		activity.chooseStatusText.setText(activity.statusNames[position]);
		activity.sourcePopup.dismiss();
		activity.loadData();
	}
}
