package com.android.medicineCommon.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting.
 */
public class Utils_Time {

	private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * A post's time (milliseconds as text) for lists: "HH:mm" today, "MM-dd" earlier this year,
	 * "yyyy-MM-dd" in earlier years. Text that is no number comes back unchanged ("" for null).
	 */
	public static String formatPostDate(String millis) {
		if (millis == null) {
			return "";
		}
		long t;
		try {
			t = Long.parseLong(millis.trim());
		} catch (NumberFormatException e) {
			return millis;
		}
		Calendar now = Calendar.getInstance();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(t);
		String pattern;
		if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
			pattern = "HH:mm";
		} else if (c.get(Calendar.YEAR) < now.get(Calendar.YEAR)) {
			pattern = "yyyy-MM-dd";
		} else {
			pattern = "MM-dd";
		}
		return formatData(c.getTime(), pattern);
	}

	/** The date in the pattern (SimpleDateFormat). */
	public static String formatData(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	/**
	 * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time; a plain number is taken as milliseconds;
	 * anything else gives the current time.
	 */
	public static long getMillisTime(String time) {
		if (time == null) {
			return System.currentTimeMillis();
		}
		try {
			return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time.trim()).getTime();
		} catch (ParseException e) {
			try {
				return Long.parseLong(time.trim());
			} catch (NumberFormatException e2) {
				return System.currentTimeMillis();
			}
		}
	}
}
