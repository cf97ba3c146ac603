/*
 * Pairs an int resultCount with a list of BN_SearchKeywordBodyKeyword entries. Nothing ties
 * resultCount to the list size, so the two can differ, and keywords may be null.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicine.db.selectKeyword.BN_SearchKeywordBodyKeyword;
import java.io.Serializable;
import java.util.List;

public class BN_SearchKeywordBodyList implements Serializable {
	public int resultCount;
	public List<BN_SearchKeywordBodyKeyword> keywords;

	public int getResultCount() {
		return resultCount;
	}

	public List<BN_SearchKeywordBodyKeyword> getKeywords() {
		return keywords;
	}
}
