/*
 * Turns a tapped popup row into the once-used drug screen's source filter and reloads the list
 * through OnceDrugFilter. names holds one more entry than sourceList, at the front.
 */
package com.qw.android.activity.selector;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/** A source of the popup ("全部" first) filters the once-used drugs by it. */
public class SourceClickListener implements AdapterView.OnItemClickListener {
	private final OnceDrugActivity activity;
	private final ArrayList<String> names;

	public SourceClickListener(OnceDrugActivity activity, ArrayList<String> names) {
		this.activity = activity;
		this.names = names;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.sourcePopup.dismiss();
		activity.sourceTv.setText(names.get(position));
		// Row 0 means no source, so selectedSource becomes -1 and the filter is empty. Row 3 picks
		// sourceList.get(2).
		activity.selectedSource = position - 1;
		activity.sourceFilter = position == 0 ? "" : activity.sourceList.get(position - 1).getId();
		OnceDrugFilter.reload(activity);
	}
}
