package com.qw.android.activity.guide;

import android.view.View;
import android.widget.AdapterView;

/** A recent search opens its products again (the footer row clears the history itself). */
public class RecentSearchItemClickListener implements AdapterView.OnItemClickListener {
	private final AddDrugGuideSearchActivity activity;

	public RecentSearchItemClickListener(AddDrugGuideSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < activity.searchHistory.size()) {
			activity.keyword = activity.searchHistory.get(position).getKeyword();
			activity.onClick(activity.aboutProductLayout);
		}
	}
}
