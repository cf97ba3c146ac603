/*
 * Rounds prices half up to two decimals through BigDecimal.
 */
package com.android.medicine.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 价格显示：保留两位小数（四舍五入）
 */
public class Utils_Math {

	public static double prettyDouble(double value) {
		// valueOf goes through the double's shortest string, so 2.675 rounds to 2.68, not the 2.67
		// that its binary value would give.
		return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 两位小数的字符串，如 "12.5" 得 "12.50"；空或不是数字时原样返回
	 */
	public static String prettyDoubleStr(String value) {
		if (TextUtils.isEmpty(value)) {
			return value;
		}
		try {
			return prettyDoubleStr(Double.parseDouble(value.trim()));
		} catch (NumberFormatException e) {
			return value;
		}
	}

	public static String prettyDoubleStr(double value) {
		// Returned as text so that both decimals survive: 3 gives 3.00.
		return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
