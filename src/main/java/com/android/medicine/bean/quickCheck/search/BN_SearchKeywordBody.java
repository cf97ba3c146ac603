/*
 * Body holding BN_SearchKeywordBodyList entries; like the other body classes, it adds just this
 * list to MedicineBaseModelBody.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_SearchKeywordBody extends MedicineBaseModelBody {
	
	private List<BN_SearchKeywordBodyList> list;
	
	public List<BN_SearchKeywordBodyList> getList() {
		return list;
	}

	public void setList(List<BN_SearchKeywordBodyList> list) {
		this.list = list;
	}


}
