/*
 * Holds a list of BN_Evaluate entries over MedicineBaseModelBody. getList returns the same list
 * reference that was set, or null if none was set.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_EvaluateListBody extends MedicineBaseModelBody {
	private List<BN_Evaluate> list;

	public List<BN_Evaluate> getList() {
		return list;
	}

	public void setList(List<BN_Evaluate> list) {
		this.list = list;
	}

}
