/*
 * Singleton subclass that adds nothing, so its calls behave exactly as in PinyinUtil.
 */
package com.qw.android.util;

/**
 * 旧页面用的拼音转换入口，同 PinyinUtil。
 */
public class PinyinConverter extends PinyinUtil {

	private static final PinyinConverter instance = new PinyinConverter();

	public static PinyinConverter getInstance() {
		return instance;
	}
}
