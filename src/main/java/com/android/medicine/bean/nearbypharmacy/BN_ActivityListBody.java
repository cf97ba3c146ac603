/*
 * Holds a list of BN_Activity items on top of MedicineBaseModelBody, and the list is null until
 * setList is called.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ActivityListBody extends MedicineBaseModelBody {

	private List<BN_Activity> list;

	public List<BN_Activity> getList() {
		return list;
	}

	public void setList(List<BN_Activity> list) {
		this.list = list;
	}

}
