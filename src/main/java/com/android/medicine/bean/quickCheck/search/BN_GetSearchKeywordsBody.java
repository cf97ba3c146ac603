/*
 * Body holding BN_GetSearchKeywordsBodyData entries; getList returns null, not an empty list, when
 * nothing was set.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_GetSearchKeywordsBody extends MedicineBaseModelBody{
	
	private List<BN_GetSearchKeywordsBodyData> list;

	public List<BN_GetSearchKeywordsBodyData> getList() {
		return list;
	}

	public void setList(List<BN_GetSearchKeywordsBodyData> list) {
		this.list = list;
	}
	
}
