/*
 * Maps each character of a text to one letter. Each character is encoded in GB2312, its two bytes
 * become a section-position code, and the code is looked up among the section ranges.
 */
package com.qw.android.util;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母（用于列表按字母分组）：按 GB2312 一级汉字的区位码区间查声母，
 * 非汉字原样保留（字母转小写），二级汉字等查不到的字保留原字。
 */
public class PinyinUtil {

	/** 各声母在 GB2312 一级汉字中的起始区位码，最后一个是一级汉字的结束 */
	private static final int[] SECTION_START = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
			3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
	private static final char[] INITIALS = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
			'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z' };
	private static final Charset GB2312 = Charset.forName("GB2312");

	private static final PinyinUtil instance = new PinyinUtil();

	public static PinyinUtil getInstance() {
		return instance;
	}

	/** 每个字的拼音首字母连成的串，如 "感冒" 得到 "gm" */
	public String toPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			sb.append(initial(c));
		}
		return sb.toString();
	}

	public String getPinyin(String text) {
		return toPinyin(text);
	}

	private static char initial(char c) {
		if (c < 0x80) {
			// ASCII is returned lowercased, so "A1" gives "a1".
			return Character.toLowerCase(c);
		}
		byte[] bytes = String.valueOf(c).getBytes(GB2312);
		if (bytes.length < 2) {
			// A single byte means GB2312 had no two-byte form, so the character stays as it is.
			return c;
		}
		// Bytes 0xB0 0xA1 give (176-160)*100 + (161-160) = 1601, the first start, hence 'a'.
		int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
		for (int i = 0; i < INITIALS.length; i++) {
			// Range i is [start i, start i+1), so 24 starts bound 23 initials, and codes of 5590
			// or more fall through unchanged.
			if (code >= SECTION_START[i] && code < SECTION_START[i + 1]) {
				return INITIALS[i];
			}
		}
		return c;
	}
}
