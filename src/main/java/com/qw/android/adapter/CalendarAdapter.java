/*
 * Builds the month's day cells once, at construction. It also maps each day of the month to a
 * record count taken from the records' date strings, and binding looks up each cell's count by its
 * day number.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import model.MonthlyCount;

/** A month's calendar grid: blank cells before the first day, then each day with its number of health records. */
public class CalendarAdapter extends ItemAdapter<Integer> {
	private final Map<Integer, Integer> counts = new HashMap<Integer, Integer>();

	public CalendarAdapter(Context context, Calendar month, List<MonthlyCount> records) {
		super(context, days(month), R.layout.item_text_only);
		if (records != null) {
			for (MonthlyCount record : records) {
				String date = record.getDate();
				if (date != null && date.length() >= 10) {
					// Characters 8 to 10 are read as the day, so a yyyy-MM-dd string yields its
					// last two digits. A later record for the same day overwrites an earlier one.
					counts.put(Integer.valueOf(date.substring(8, 10)), record.getCount());
				}
			}
		}
	}

	private static List<Integer> days(Calendar month) {
		Calendar first = (Calendar) month.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		List<Integer> days = new ArrayList<Integer>();
		// One blank (0) goes in for each weekday before the first day: a month starting on a
		// Wednesday gets three blanks, for Sunday to Tuesday.
		for (int i = Calendar.SUNDAY; i < first.get(Calendar.DAY_OF_WEEK); i++) {
			days.add(0);
		}
		for (int d = 1; d <= first.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
			days.add(d);
		}
		return days;
	}

	@Override
	protected void bind(View row, Integer day, int position) {
		setText(row, R.id.nameTv, day > 0 ? String.valueOf(day) : "");
		Integer count = counts.get(day);
		setText(row, R.id.iconTv, day > 0 && count != null && count > 0 ? String.valueOf(count) : "");
	}
}
