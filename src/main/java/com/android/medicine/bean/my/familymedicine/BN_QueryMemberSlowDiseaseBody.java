/*
 * Adds a public list of BN_QueryMemberSlowDiseaseInfo to MedicineBaseModelBody. The list is
 * reachable directly or through getList and setList.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_QueryMemberSlowDiseaseBody extends MedicineBaseModelBody{
	public List<BN_QueryMemberSlowDiseaseInfo> list ;

	/**
	 * Returns the stored list itself, which is null until it is assigned.
	 */
	public List<BN_QueryMemberSlowDiseaseInfo> getList() {
		return list;
	}

	public void setList(List<BN_QueryMemberSlowDiseaseInfo> list) {
		this.list = list;
	}
	
}
