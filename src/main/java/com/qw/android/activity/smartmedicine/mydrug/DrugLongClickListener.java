/*
 * Turns a long-pressed search result into a delete prompt for it.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.view.View;
import android.widget.AdapterView;

/** A long-pressed search result asks whether to delete it. */
public class DrugLongClickListener implements AdapterView.OnItemLongClickListener {
	private final SearchMyDrugActivity activity;

	public DrugLongClickListener(SearchMyDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used as the index with no header offset. Rows at or past the list's end,
		// such as a footer, are ignored.
		if (position < activity.drugs.size()) {
			activity.confirmDelete(position);
		}
		// Always consumed, so no click follows.
		return true;
	}
}
