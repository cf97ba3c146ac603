/*
 * Formats and parses text in three patterns using SimpleDateFormat with the China locale. Each
 * call builds a new formatter, since SimpleDateFormat keeps state and is not safe to share between
 * threads. parse returns null for null or unparsable text instead of throwing.
 */
package com.qw.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期文本：页面上的日期为 "yyyy-MM-dd"，服务器的操作时间为 "yyyy-MM-dd HH:mm:ss"，按月缓存的键为 "yyyy-MM"。
 */
public class DateUtil {

	public static final String DATE_PATTERN = "yyyy-MM-dd";
	public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	private static final String MONTH_KEY_PATTERN = "yyyy-MM";

	static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** 按 pattern 解析，解析不了返回 null */
	static Date parse(String text, String pattern) {
		if (text == null) {
			return null;
		}
		try {
			// Surrounding spaces are trimmed, and text after a complete match is ignored, so
			// parseDate also accepts a date-time string.
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	public static String formatDate(Date date) {
		return format(date, DATE_PATTERN);
	}

	public static String toDateString(Date date) {
		return formatDate(date);
	}

	public static Date parseDate(String text) {
		return parse(text, DATE_PATTERN);
	}

	public static Date parseDateTime(String text) {
		return parse(text, DATE_TIME_PATTERN);
	}

	/** 某日所在月份的缓存键 */
	public static String toDateKey(Date date) {
		// Every day of a month maps to the same "yyyy-MM" key.
		return format(date, MONTH_KEY_PATTERN);
	}

	/** 今天的日期文本；pattern 为空时用 "yyyy-MM-dd" */
	public static String getDateText(String pattern) {
		return format(new Date(), pattern == null || pattern.length() == 0 ? DATE_PATTERN : pattern);
	}
}
