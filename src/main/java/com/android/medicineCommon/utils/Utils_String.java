package com.android.medicineCommon.utils;

import java.util.regex.Pattern;

/**
 * String helpers.
 */
public class Utils_String {

	private static final Pattern SPECIAL = Pattern.compile(
			"[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"～！＠＃￥％…&＊（）—＋｜｛｝【】‘；：”“’。，、？《》]");

	/** Removes punctuation and special characters (search keywords) and trims the result. */
	public static String StringFilter(String str) {
		if (str == null) {
			return "";
		}
		return SPECIAL.matcher(str).replaceAll("").trim();
	}

	/** Appends "params" (key=value[&...]) to the URL with '?' or '&' as needed. */
	public static String appendHttpUrlParams(String url, String params) {
		if (url == null) {
			return params;
		}
		if (params == null || params.length() == 0) {
			return url;
		}
		if (url.indexOf('?') < 0) {
			return url + "?" + params;
		}
		if (url.endsWith("?") || url.endsWith("&")) {
			return url + params;
		}
		return url + "&" + params;
	}
}
