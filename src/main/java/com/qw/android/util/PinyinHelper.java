/*
 * Singleton subclass adding nothing; calls behave exactly as in PinyinUtil.
 */
package com.qw.android.util;

/**
 * 旧页面用的拼音转换入口，同 PinyinUtil。
 */
public class PinyinHelper extends PinyinUtil {

	private static final PinyinHelper instance = new PinyinHelper();

	public static PinyinHelper getInstance() {
		return instance;
	}
}
