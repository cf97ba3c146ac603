/*
 * Each page selection rebinds the activity's shared view fields (list, empty layout, message text)
 * to the views inside the selected page. Later updates from GuideHandler and the scroll callbacks
 * therefore reach the visible page. The tab name is then stored and that tab's load path starts.
 */
package com.qw.android.activity.guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;

/** A page turn binds that page's list and loads its tab (0 drug, 1 disease), remembered for the next visit. */
public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	private final HealthGuideActivity activity;

	public GuidePageChangeListener(HealthGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// pageViews must hold a view for every position the pager can select.
		View page = activity.pageViews.get(position);
		activity.guideListView = (ListView) page.findViewById(R.id.guidelistview);
		activity.guideListView.setOnScrollListener(activity);
		activity.noRecordLayout = (RelativeLayout) page.findViewById(R.id.no_record_rl);
		activity.emptyMsgView = (TextView) page.findViewById(R.id.msg);
		// Position 0 stores "drug" and any other position stores "disease".
		activity.app.setUserName(position == 0 ? "drug" : "disease");
		// Page 0 goes through createProgressDialog and any other page through showDiseaseTab, so
		// only two pages are handled distinctly.
		if (position == 0) {
			activity.createProgressDialog();
		} else {
			activity.showDiseaseTab();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
