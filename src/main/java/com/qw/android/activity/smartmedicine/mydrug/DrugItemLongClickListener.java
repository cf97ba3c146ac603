/*
 * Turns a long-pressed row of the box list into a delete prompt for that entry.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.view.View;
import android.widget.AdapterView;

/** A long-pressed box entry asks whether to delete it. */
public class DrugItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final MyDrugListActivity activity;

	public DrugItemLongClickListener(MyDrugListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Headers are subtracted as in the tap handler, so the index matches displayedDrugs.
		int index = position - activity.drugListView.getHeaderViewsCount();
		if (index >= 0 && index < activity.displayedDrugs.size()) {
			activity.showDeleteDialog(index);
		}
		// Returns true even for headers, so the long press is always consumed and no click follows
		// it.
		return true;
	}
}
