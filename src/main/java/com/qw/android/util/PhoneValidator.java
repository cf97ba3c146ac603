/*
 * Validates mobile numbers; isMobileNumber, isValid and isValidPhone are aliases of isMobile.
 */
package com.qw.android.util;

/**
 * 手机号检查：1 开头的 11 位数字（第二位 3~9）。
 */
public class PhoneValidator {

	public static boolean isMobile(String phone) {
		// Surrounding spaces are trimmed first; null fails.
		return phone != null && phone.trim().matches("1[3-9]\\d{9}");
	}

	public static boolean isMobileNumber(String phone) {
		return isMobile(phone);
	}

	public static boolean isValid(String phone) {
		return isMobile(phone);
	}

	public static boolean isValidPhone(String phone) {
		return isMobile(phone);
	}
}
