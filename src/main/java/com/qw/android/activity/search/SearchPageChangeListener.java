/*
 * Keeps the search screen's view fields pointing at the page the ViewPager shows. The activity's
 * resultListView and layout fields are reassigned on every selection, so handlers such as
 * SearchHandler update the visible page. The single shared searchAdapter moves to the new page's
 * list.
 */
package com.qw.android.activity.search;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.qw.android.R;

/** Points the screen at the chosen page's views and switches the search type (drug, disease, symptom). */
public class SearchPageChangeListener implements ViewPager.OnPageChangeListener {
	private final SearchActivity activity;

	public SearchPageChangeListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// pageViews is indexed by pager position, so it must hold one view per page.
		android.view.View page = activity.pageViews.get(position);
		activity.resultListView = (ListView) page.findViewById(R.id.search_listview);
		activity.noSearchRecordLayout = (RelativeLayout) page.findViewById(R.id.no_search_record);
		activity.noHistoryLayout = (RelativeLayout) page.findViewById(R.id.no_history_record);
		activity.clearHistoryLayout = (RelativeLayout) page.findViewById(R.id.clear_history_layout);
		// The activity itself is the click and item-click listener on every page.
		activity.clearHistoryLayout.setOnClickListener(activity);
		activity.resultListView.setAdapter(activity.searchAdapter);
		activity.resultListView.setOnItemClickListener(activity);
		// Besides rebinding, each page triggers its own activity call: 0 showLoadingDialog, 1
		// stopLocationUpdates, any other position showSymptomTab.
		if (position == 0) {
			activity.showLoadingDialog();
		} else if (position == 1) {
			activity.stopLocationUpdates();
		} else {
			activity.showSymptomTab();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
