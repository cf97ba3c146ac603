/*
 * Converts date text between the DateUtil patterns and falls back to the input whenever it cannot
 * be parsed.
 */
package com.qw.android.util;

import java.util.Date;

/**
 * 日期文本格式转换（服务器时间 -> 页面显示）。
 */
public class DateFormatter {

	public static final String SOURCE_PATTERN = DateUtil.DATE_TIME_PATTERN;
	public static final String TARGET_PATTERN = DateUtil.DATE_PATTERN;
	private static final String DISPLAY_PATTERN = "yyyy-MM-dd HH:mm";

	/** 把 sourcePattern 格式的文本转成 targetPattern；解析不了时原样返回 */
	public static String format(String text, String sourcePattern, String targetPattern) {
		Date date = DateUtil.parse(text, sourcePattern);
		// Example: text in "yyyy-MM-dd HH:mm:ss" converted to "yyyy-MM-dd" drops its time part;
		// null or unparsable text comes back unchanged.
		return date == null ? text : DateUtil.format(date, targetPattern);
	}

	public static String format(Date date) {
		return DateUtil.format(date, DISPLAY_PATTERN);
	}

	public static String getCurrentDate(String pattern) {
		return DateUtil.getDateText(pattern);
	}

	/** first 是否晚于 second（均为 "yyyy-MM-dd"）；任一解析不了时为假 */
	public static boolean isDateAfter(String first, String second) {
		Date a = DateUtil.parseDate(first);
		Date b = DateUtil.parseDate(second);
		// Parsing stops at the end of the pattern, so date-time text is compared by its date part
		// only.
		return a != null && b != null && a.after(b);
	}
}
