/*
 * Adds a list of BN_SearchByTagBodyList entries to MedicineBaseModelBody. getList returns the
 * stored reference, which is null before setList runs.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_SearchByTagBody extends MedicineBaseModelBody {
	
	private List<BN_SearchByTagBodyList> list;

	public List<BN_SearchByTagBodyList> getList() {
		return list;
	}

	public void setList(List<BN_SearchByTagBodyList> list) {
		this.list = list;
	}
	
}
