/*
 * Orders city items by index letter, with "#" and missing letters last, and then by name within
 * the same letter.
 */
package com.qw.android.util;

import java.util.Comparator;

import model.CityItem;

/**
 * 开通服务的城市按索引字母排序，"#" 排在最后，同一字母内按名称。
 */
public class DrugLoadRunnable implements Comparator<CityItem> {

	private static final String OTHER = "#";

	@Override
	public int compare(CityItem a, CityItem b) {
		String la = a.getSortLetter() == null ? OTHER : a.getSortLetter();
		String lb = b.getSortLetter() == null ? OTHER : b.getSortLetter();
		// Null names compare as the text "null". For example, letters "B" and "#" give -1, so B
		// sorts first.
		if (!la.equals(lb)) {
			if (la.equals(OTHER)) {
				return 1;
			}
			if (lb.equals(OTHER)) {
				return -1;
			}
			return la.compareTo(lb);
		}
		return String.valueOf(a.getName()).compareTo(String.valueOf(b.getName()));
	}
}
