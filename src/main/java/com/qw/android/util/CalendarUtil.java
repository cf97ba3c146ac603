/*
 * Maps pager pages to months around a stored selected month, with page 500 as that month. current
 * is copied on the way in and out, so a caller cannot change it through a Calendar it holds.
 */
package com.qw.android.util;

import java.util.Calendar;

/**
 * 健康记录日历：翻页器第 CENTER_PAGE 页是当前选中的月份，前后每页差一个月。
 */
public class CalendarUtil {

	public static final int CENTER_PAGE = 500;

	private static Calendar current = Calendar.getInstance();

	public static Calendar getCalendar() {
		return Calendar.getInstance();
	}

	public static void setCurrentCalendar(Calendar calendar) {
		current = (Calendar) calendar.clone();
	}

	public static Calendar currentCalendar() {
		return (Calendar) current.clone();
	}

	/** 某页对应月份的 1 日 */
	public static Calendar calendarForPage(int page) {
		Calendar calendar = currentCalendar();
		// Setting day 1 before shifting makes every result the first of a month; page 498 gives
		// the first day of the month two before the selected one.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.add(Calendar.MONTH, page - CENTER_PAGE);
		return calendar;
	}

	/** 月份（1~12）的显示文字 */
	public static String monthName(int month) {
		return String.valueOf(month);
	}
}
