/*
 * Flags text holding any surrogate char, or any control character other than \n, \r and \t. Empty
 * text gives false, and isSpecialCategory only forwards to this check.
 */
package com.qw.android.util;

/**
 * 聊天/提问内容的检查：消息走 XMPP（XML），表情等辅助平面字符和控制字符发不出去。
 */
public class SpecialCategoryUtil {

	public static boolean containsSpecialChars(String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Supplementary characters such as emoji are stored as surrogate pairs, so this test
			// catches them.
			if (Character.isSurrogate(c) || (Character.isISOControl(c) && c != '\n' && c != '\r' && c != '\t')) {
				return true;
			}
		}
		return false;
	}

	public static boolean isSpecialCategory(String text) {
		return containsSpecialChars(text);
	}
}
