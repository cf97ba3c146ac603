/*
 * Date helpers that build a fresh SimpleDateFormat in Locale.CHINA on each call; on a parse
 * failure each returns its input or a neutral value. getQuot and isDate1GreaterThanDate2 share the
 * strict parse helper, which accepts text with seconds, with minutes, or with the day only.
 */
package com.android.medicine.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期的格式化与计算
 */
public class Utils_DateFormat {
	private static final String DAY = "yyyy-MM-dd";
	private static final String MINUTE = "yyyy-MM-dd HH:mm";
	private static final String SECOND = "yyyy-MM-dd HH:mm:ss";

	/**
	 * "yyyy-MM-dd" 的日期加上 days 天
	 */
	public static String addDate(String date, int days) {
		SimpleDateFormat format = new SimpleDateFormat(DAY, Locale.CHINA);
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(format.parse(date));
		} catch (ParseException e) {
			return date;
		}
		// Calendar rolls over months and years: 2020-02-28 plus 2 gives 2020-03-01, and negative
		// days count back.
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return format.format(calendar.getTime());
	}

	/**
	 * 日期的 "yyyy-MM-dd"；date 为空时是今天
	 */
	public static String getDay(String date) {
		SimpleDateFormat format = new SimpleDateFormat(DAY, Locale.CHINA);
		if (TextUtils.isEmpty(date)) {
			return format.format(new Date());
		}
		try {
			// The round trip normalises the text; parse reads a leading date, so "2020-01-05
			// 10:00" gives "2020-01-05".
			return format.format(format.parse(date));
		} catch (ParseException e) {
			return date;
		}
	}

	/**
	 * 把 inPattern 格式的时间改写成 outPattern 格式；解析不了时原样返回
	 */
	public static String getHaveTime(String time, String inPattern, String outPattern) {
		if (TextUtils.isEmpty(time)) {
			return time;
		}
		try {
			Date date = new SimpleDateFormat(inPattern, Locale.CHINA).parse(time);
			return new SimpleDateFormat(outPattern, Locale.CHINA).format(date);
		} catch (ParseException e) {
			return time;
		}
	}

	/**
	 * "yyyy-MM-dd HH:mm"（或 "yyyy-MM-dd"）的 date1 比 date2 晚了几整天，date1 在前为负
	 */
	public static int getQuot(String date1, String date2) {
		Date d1 = parse(date1);
		Date d2 = parse(date2);
		if (d1 == null || d2 == null) {
			return 0;
		}
		// Integer division truncates toward zero: 46 hours apart gives 1 and minus 46 hours gives
		// -1; an unparseable date gives 0.
		return (int) ((d1.getTime() - d2.getTime()) / (1000L * 60 * 60 * 24));
	}

	/**
	 * date1（毫秒）晚于 "yyyy-MM-dd HH:mm" 的 date2
	 */
	public static boolean isDate1GreaterThanDate2(long date1, String date2) {
		Date d2 = parse(date2);
		if (d2 == null) {
			// An unparseable date2 counts as not earlier.
			return false;
		}
		return date1 > d2.getTime();
	}

	/**
	 * withSecond 为 true 时 "yyyy-MM-dd HH:mm:ss"，否则 "yyyy-MM-dd HH:mm"
	 */
	public static String timeFormat(Date date, boolean withSecond) {
		return new SimpleDateFormat(withSecond ? SECOND : MINUTE, Locale.CHINA).format(date);
	}

	public static String timeFormatYYYYMMdd(Date date) {
		return new SimpleDateFormat(DAY, Locale.CHINA).format(date);
	}

	private static Date parse(String text) {
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		text = text.trim();
		// Longest pattern first: parse accepts a leading match, so trying DAY first would drop the
		// time from "2020-01-02 10:30".
		for (String pattern : new String[]{SECOND, MINUTE, DAY}) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
				// Strict mode rejects out-of-range fields such as month 13 instead of rolling them
				// over.
				format.setLenient(false);
				return format.parse(text);
			} catch (ParseException e) {
				// next pattern
			}
		}
		return null;
	}
}
