/*
 * Keeps the two tab labels in step with the pager and sets up the A-Z disease page lazily. On the
 * first visit to page 1, it binds that page's list view and side bar into the activity and loads
 * all diseases. Side bar letters then scroll the list.
 */
package com.qw.android.activity.quickcheck;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.widget.PinnedHeaderListView;
import com.qw.android.widget.SideBar;

/** Marks the chosen tab; the A-Z page finds its list and loads every disease when first shown. */
public class PageChangeListener2 extends ViewPager.SimpleOnPageChangeListener implements SideBar.OnLetterChangedListener {
	private final DiseaseClassActivity activity;
	private final View baikePage;

	public PageChangeListener2(DiseaseClassActivity activity, View baikePage) {
		this.activity = activity;
		this.baikePage = baikePage;
	}

	@Override
	public void onPageSelected(int position) {
		activity.commonText.setSelected(position == 0);
		activity.baikeText.setSelected(position == 1);
		// pinnedListView stays null until that first visit, so later visits to page 1 skip setup
		// and loading.
		if (position != 1 || activity.pinnedListView != null) {
			return;
		}
		activity.pinnedListView = (PinnedHeaderListView) baikePage.findViewById(R.id.country_lvcountry);
		activity.sideBar = (SideBar) baikePage.findViewById(R.id.sidebar);
		activity.sideBar.setHintView((TextView) baikePage.findViewById(R.id.dialog));
		activity.sideBar.setOnLetterChangedListener(this);
		activity.loadAllDiseases();
	}

	@Override
	public void onLetterChanged(String letter) {
		SymptomHandler.scrollToLetter(activity.pinnedListView, activity.symptomList, letter);
	}
}
