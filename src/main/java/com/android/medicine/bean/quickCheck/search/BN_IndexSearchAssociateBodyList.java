/*
 * One suggestion: its text, a list of highlight positions within it, and a flag for showing a
 * search title.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_IndexSearchAssociateBodyList extends MedicineBaseModelBody{
	private String content;//文字
	/**
	 * Null when unset, so code that walks the positions has to check for null first.
	 */
	private List<BN_IndexSearchAssociateBodyHighlightPosition> highlightPositionList;

	/**
	 * Defaults to false; the accessors follow the boolean bean pattern, isShowSearchTitle for
	 * reading and setShowSearchTitle, without the is prefix, for writing.
	 */
	private boolean isShowSearchTitle;

	public boolean isShowSearchTitle() {
		return isShowSearchTitle;
	}

	public void setShowSearchTitle(boolean isShowSearchTitle) {
		this.isShowSearchTitle = isShowSearchTitle;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<BN_IndexSearchAssociateBodyHighlightPosition> getHighlightPositionList() {
		return highlightPositionList;
	}

	public void setHighlightPositionList(List<BN_IndexSearchAssociateBodyHighlightPosition> highlightPositionList) {
		this.highlightPositionList = highlightPositionList;
	}

}
