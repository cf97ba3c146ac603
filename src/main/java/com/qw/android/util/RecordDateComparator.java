/*
 * Orders records by comparing their date strings character by character.
 */
package com.qw.android.util;

import java.util.Comparator;

import model.DrugRecord;

/**
 * 健康记录按记录日期排序，新的在前（日期为 "yyyy-MM-dd"，没有日期的排在最后）。
 */
public class RecordDateComparator implements Comparator<DrugRecord> {

	@Override
	public int compare(DrugRecord a, DrugRecord b) {
		String da = a.getDate() == null ? "" : a.getDate();
		String db = b.getDate() == null ? "" : b.getDate();
		// Swapping the operands gives newest first, and a missing date becomes the empty string,
		// which sorts below every date.
		return db.compareTo(da);
	}
}
