/*
 * Body holding BN_SearchBranchBodyBranch results; getList returns null rather than an empty list
 * when no list was set.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_SearchBranchBody extends MedicineBaseModelBody{
	
	private List<BN_SearchBranchBodyBranch> list;
	
	
	public List<BN_SearchBranchBodyBranch> getList() {
		return list;
	}

	public void setList(List<BN_SearchBranchBodyBranch> list) {
		this.list = list;
	}

}
