/*
 * Checks password and phone input. The two password checks differ only in maximum length, 16
 * versus 15 characters.
 */
package com.qw.android.util;

/**
 * 注册、升级帐号时的输入检查。
 */
public class InputValidator {

	/** 6~16 位数字、字母或符号（不含空白） */
	public static boolean isPassword(String password) {
		return password != null && password.matches("\\S{6,16}");
	}

	/** 6~15 位数字、字母或符号（不含空白） */
	public static boolean isValidPassword(String password) {
		return password != null && password.matches("\\S{6,15}");
	}

	public static boolean isPhone(String phone) {
		return PhoneValidator.isMobile(phone);
	}
}
