/*
 * Copies a clicked history row's keyword into the search field and places the cursor after it.
 */
package com.qw.android.activity.selector;

import android.view.View;
import android.widget.AdapterView;

import bo.Drug;

/** A recent keyword is typed into the search box again and searched. */
public class RecentSearchItemClickListener implements AdapterView.OnItemClickListener {
	private final MedicalInfoSearchActivity activity;

	public RecentSearchItemClickListener(MedicalInfoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or beyond the history size are ignored instead of throwing.
		if (position >= activity.historyList.size()) {
			return;
		}
		Drug drug = activity.historyList.get(position);
		// Only the text changes here; this method starts no request itself.
		activity.searchEt.setText(drug.getKeyword());
		activity.searchEt.setSelection(drug.getKeyword().length());
	}
}
