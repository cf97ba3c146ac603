package com.android.medicine.bean.quickCheck.search;

import java.io.Serializable;

public class BN_SearchKeywordBodyList implements Serializable {
	public int resultCount;
	public String keywords;

	public int getResultCount() {
		return resultCount;
	}

	public String getKeywords() {
		return keywords;
	}
}
