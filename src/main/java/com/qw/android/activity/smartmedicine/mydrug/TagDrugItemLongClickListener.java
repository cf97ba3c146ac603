package com.qw.android.activity.smartmedicine.mydrug;

import android.view.View;
import android.widget.AdapterView;

/** A long-pressed entry of the tag's list asks whether to delete it. */
public class TagDrugItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final MyDrugListByTagActivity activity;

	public TagDrugItemLongClickListener(MyDrugListByTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < activity.displayedDrugs.size()) {
			activity.showDeleteDialog(position);
		}
		return true;
	}
}
