/*
 * Keeps MyCollectActivity's tab state in step with the pager and starts a fresh load for the new
 * tab.
 */
package com.qw.android.activity.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;

/** A swiped-to tab becomes the current one: its list, its tab label, its first page. */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
	private final MyCollectActivity activity;

	public PageChangeListener(MyCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		View page = activity.pageViews.get(position);
		// Pager pages count from 0, tabs from 1. Page 0 is tab 1, which ListHandler treats as
		// products.
		activity.currentTab = position + 1;
		// listView and noRecordLayout are pointed at the new page's views, which ListHandler then
		// updates.
		activity.listView = (ListView) page.findViewById(R.id.myCollectListv);
		activity.noRecordLayout = (RelativeLayout) page.findViewById(R.id.no_record_rl);
		activity.listView.setOnScrollListener(activity);
		activity.listView.setOnItemClickListener(activity.new ItemClickListener());
		activity.listView.setOnItemLongClickListener(activity.new ItemLongClickListener());
		TextView[] tabs = { activity.drugTab, activity.symptomTab, activity.diseaseTab, activity.infoTab };
		for (int i = 0; i < tabs.length; i++) {
			// Only the label at the selected position gets the style colour. The order of tabs
			// must match the pager's pages.
			tabs[i].setTextColor(activity.getResources().getColor(i == position ? R.color.app_style_color : R.color.second_text_color));
		}
		// These are reset before the load, so ListHandler treats the reply as a first page and
		// replaces the list.
		activity.page = 1;
		activity.isFirstPage = true;
		activity.showProgress = true;
		activity.bindAppService();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
