package com.android.medicineCommon.utils;

import java.util.regex.Pattern;

/**
 * Input checks and masking.
 */
public class Utils_Pattern {

	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
	private static final Pattern IC_15 = Pattern.compile("^\\d{15}$");
	private static final Pattern IC_18 = Pattern.compile("^\\d{17}[0-9Xx]$");
	private static final int[] IC_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final char[] IC_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

	/** A mainland mobile number: 11 digits starting with 1. */
	public static boolean checkPhoneNumber(String phone) {
		return phone != null && PHONE.matcher(phone.trim()).matches();
	}

	/** 6 to 16 ASCII letters or digits. */
	public static boolean checkPassword(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}

	/**
	 * A resident identity card number: 15 digits, or 17 digits and a check character that matches
	 * the ISO 7064 MOD 11-2 checksum.
	 */
	public static boolean checkPersonICCard(String ic) {
		if (ic == null) {
			return false;
		}
		ic = ic.trim();
		if (IC_15.matcher(ic).matches()) {
			return true;
		}
		if (!IC_18.matcher(ic).matches()) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (ic.charAt(i) - '0') * IC_WEIGHTS[i];
		}
		return Character.toUpperCase(ic.charAt(17)) == IC_CHECK[sum % 11];
	}

	/**
	 * Replaces the characters from start (inclusive) to end (exclusive) with '*'; the range is
	 * clipped to the text. null gives "".
	 */
	public static String hidePartContent(String content, int start, int end) {
		if (content == null) {
			return "";
		}
		int s = Math.max(0, Math.min(start, content.length()));
		int e = Math.max(s, Math.min(end, content.length()));
		StringBuilder sb = new StringBuilder(content.substring(0, s));
		for (int i = s; i < e; i++) {
			sb.append('*');
		}
		sb.append(content.substring(e));
		return sb.toString();
	}
}
