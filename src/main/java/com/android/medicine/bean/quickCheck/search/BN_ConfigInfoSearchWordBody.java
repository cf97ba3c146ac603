/*
 * Body carrying a list of search words plus two hint message strings, one named for the home
 * screen and one for search.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ConfigInfoSearchWordBody extends MedicineBaseModelBody {

	/**
	 * Null until setSearchWords runs; getSearchWords returns the stored reference.
	 */
	private List<BN_ConfigInfoSearchWordBodyWords> searchWords;

	public List<BN_ConfigInfoSearchWordBodyWords> getSearchWords() {
		return searchWords;
	}

	public void setSearchWords(List<BN_ConfigInfoSearchWordBodyWords> searchWords) {
		this.searchWords = searchWords;
	}
	/**
	 * Both hint fields are declared after the list accessors but belong to the same body; each
	 * stays null when unset.
	 */
	private String homeHintMsg;
	private String searchHintMsg;
	public String getHomeHintMsg() {
		return homeHintMsg;
	}
	public void setHomeHintMsg(String homeHintMsg) {
		this.homeHintMsg = homeHintMsg;
	}
	public String getSearchHintMsg() {
		return searchHintMsg;
	}
	public void setSearchHintMsg(String searchHintMsg) {
		this.searchHintMsg = searchHintMsg;
	}

}
