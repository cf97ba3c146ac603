package com.android.medicineCommon.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Time labels of the chat and list screens.
 */
public class Utils_TimeFormat {

	/**
	 * A time (milliseconds as text) as "HH:mm" today, "昨天 HH:mm" yesterday, else "MM-dd HH:mm"
	 * ("yyyy-MM-dd HH:mm" in another year). Text that is no number gives "".
	 */
	public static String getDateWithSpecialFormatChatActivity(String timesTamp) {
		long t;
		try {
			t = Long.parseLong(timesTamp.trim());
		} catch (RuntimeException e) {
			return "";
		}
		Calendar now = Calendar.getInstance();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(t);
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_YEAR, -1);
		String hm = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(c.getTime());
		if (sameDay(c, now)) {
			return hm;
		}
		if (sameDay(c, yesterday)) {
			return "昨天 " + hm;
		}
		String pattern = c.get(Calendar.YEAR) == now.get(Calendar.YEAR) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(c.getTime());
	}

	private static boolean sameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}
