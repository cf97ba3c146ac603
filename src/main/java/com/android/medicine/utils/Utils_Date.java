/*
 * Formats the current time for refresh labels and counts the full months since a birthday.
 */
package com.android.medicine.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 刷新时间与年龄
 */
public class Utils_Date {

	/**
	 * 当前时间，用作列表的刷新时间
	 */
	public static String getTime() {
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	/**
	 * "yyyy-MM-dd" 的生日到今天满了多少个月；解析不了时为 0
	 */
	public static int calAgeMonth(String birthday) {
		if (TextUtils.isEmpty(birthday)) {
			return 0;
		}
		Calendar birth = Calendar.getInstance();
		try {
			birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday));
		} catch (ParseException e) {
			return 0;
		}
		Calendar now = Calendar.getInstance();
		int months = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
				+ now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
		// A month counts only once its day of month is reached: born 2019-03-20, the count on
		// 2020-03-10 is 12 minus 1, so 11.
		if (now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
			months--;
		}
		// A birthday in the future gives 0 instead of a negative count.
		return Math.max(months, 0);
	}
}
