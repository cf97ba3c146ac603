/*
 * Keeps the title and the month's counts in step with the pager's position.
 */
package com.qw.android.activity.healthrecord;

import android.support.v4.view.ViewPager;

import com.qw.android.util.CalendarUtil;

import java.util.Calendar;

/** Another month page: its title shows and its days' counts load. */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
	private final HealthRecordActivity activity;

	public PageChangeListener(HealthRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.setCurrentPage(position);
		// CalendarUtil maps the page position to a month.
		Calendar month = CalendarUtil.calendarForPage(position);
		// Calendar.MONTH is zero-based, so 1 is added before formatting the month.
		activity.titleText = month.get(Calendar.YEAR) + "年" + CalendarUtil.monthName(month.get(Calendar.MONTH) + 1) + "月";
		activity.titleTime.setText(activity.titleText);
		CalendarFragment fragment = activity.pagerAdapter.getFragment(position);
		// A page whose fragment the adapter does not hold yet loads nothing here.
		if (fragment != null) {
			fragment.loadRecordsForDate(month.getTime());
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
