/*
 * Orders SpmInfo by comparing the strings PinyinUtil.toPinyin makes from each name, using
 * String.compareTo on character codes.
 */
package com.qw.android.util;

import java.util.Comparator;

import model.SpmInfo;

/**
 * 药箱类别按名称的拼音首字母排序。
 */
public class BoxTypeComparator implements Comparator<SpmInfo> {

	@Override
	public int compare(SpmInfo a, SpmInfo b) {
		PinyinUtil pinyin = PinyinUtil.getInstance();
		return pinyin.toPinyin(String.valueOf(a.getName())).compareTo(pinyin.toPinyin(String.valueOf(b.getName())));
	}
}
