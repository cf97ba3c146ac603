package com.qw.android.activity.selector;

import com.qw.android.util.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.Disease;
import model.SpmInfo;

/**
 * Files every disease under its section letter (or the first letter of its name's pinyin) and sorts
 * them by it; the rows go to the Handler as 3.
 */
public class SubmitKeyListener implements Runnable {
	private final DiseaseClassActivity activity;

	public SubmitKeyListener(DiseaseClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PinyinHelper pinyin = PinyinHelper.getInstance();
		ArrayList<SpmInfo> rows = new ArrayList<SpmInfo>();
		for (Disease disease : new ArrayList<Disease>(activity.sections)) {
			SpmInfo row = new SpmInfo();
			row.setId(disease.getId());
			row.setName(disease.getName());
			String section = disease.getSection();
			if (section == null || section.length() == 0) {
				String spelled = pinyin.toPinyin(disease.getName());
				section = spelled.length() > 0 ? spelled.substring(0, 1) : "#";
			}
			section = section.toUpperCase();
			row.setSortLetter(section.matches("[A-Z]") ? section : "#");
			rows.add(row);
		}
		Collections.sort(rows, new Comparator<SpmInfo>() {
			@Override
			public int compare(SpmInfo a, SpmInfo b) {
				return a.getSortLetter().compareTo(b.getSortLetter());
			}
		});
		activity.handler.obtainMessage(3, rows).sendToTarget();
	}
}
