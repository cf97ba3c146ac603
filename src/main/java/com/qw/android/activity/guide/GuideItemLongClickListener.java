package com.qw.android.activity.guide;

import android.view.View;
import android.widget.AdapterView;

/** A long press on a guidance item asks whether to delete it. */
public class GuideItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final DrugGuideActivity activity;

	public GuideItemLongClickListener(DrugGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.confirmDelete(position);
		return true;
	}
}
