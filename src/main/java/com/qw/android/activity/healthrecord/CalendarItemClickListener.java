/*
 * Turns a tapped calendar cell into a date string, stores it as the activity's selected date, and
 * loads that day's drug records.
 */
package com.qw.android.activity.healthrecord;

import android.view.View;
import android.widget.AdapterView;

import com.qw.android.util.CalendarUtil;
import com.qw.android.util.DateUtil;

import java.util.Calendar;

/** A day of the month becomes the selected date, whose records load below the calendar. */
public class CalendarItemClickListener implements AdapterView.OnItemClickListener {
	private final CalendarFragment fragment;

	public CalendarItemClickListener(CalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int day = (Integer) parent.getItemAtPosition(position);
		// Non-positive values mark cells that hold no day, and taps on them are ignored.
		if (day <= 0) {
			return;
		}
		// The fragment's page argument picks the month, and the tapped day then replaces its day
		// of month.
		Calendar date = CalendarUtil.calendarForPage(fragment.getArguments().getInt(CalendarFragment.PAGE_KEY));
		date.set(Calendar.DAY_OF_MONTH, day);
		String selected = DateUtil.toDateString(date.getTime());
		((HealthRecordActivity) fragment.getActivity()).setSelectedDate(selected);
		fragment.loadDrugRecords(selected);
	}
}
