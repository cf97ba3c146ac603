/*
 * An event with one of three search payloads. The constructor used sets taskId, so receivers know
 * which field is filled: a float alpha, a keyword, or the isNewPage flag.
 */
package com.android.medicine.activity.home;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_WenYaoSearch extends ET_SpecialLogic {
	
	public String searchKeyword;
	public boolean isNewPage;
	public float alpha;
	
	/**
	 * Ids are random hashes made once per process, so they differ between launches. A clash is
	 * unlikely but not ruled out.
	 */
	public static final int TASKID_SEARCH_KEYWORD = UUID.randomUUID().hashCode();
	public static final int TASKID_SEARCH_CHANGE_COLOR = UUID.randomUUID().hashCode();
	public static final int TASKID_SEARCH_CHANGE_BGCOLOR = UUID.randomUUID().hashCode();

	public ET_WenYaoSearch(float alpha) {
		super();
		this.taskId = TASKID_SEARCH_CHANGE_COLOR;
		this.alpha = alpha;
	}

	public ET_WenYaoSearch(String searchKeyword) {
		super();
		this.taskId = TASKID_SEARCH_KEYWORD;
		this.searchKeyword = searchKeyword;
	}

	public ET_WenYaoSearch(boolean isNewPage) {
		super();
		this.taskId = TASKID_SEARCH_CHANGE_BGCOLOR;
		this.isNewPage = isNewPage;
	}
}
