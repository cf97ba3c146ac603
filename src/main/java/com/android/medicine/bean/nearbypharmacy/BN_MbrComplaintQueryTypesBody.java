/*
 * Holds a list of BN_MbrComplaintQueryTypesBodyList entries over MedicineBaseModelBody. The list
 * is stored and returned as is, and it is null until set.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MbrComplaintQueryTypesBody extends MedicineBaseModelBody {
	private List<BN_MbrComplaintQueryTypesBodyList> list;

	public List<BN_MbrComplaintQueryTypesBodyList> getList() {
		return list;
	}

	public void setList(List<BN_MbrComplaintQueryTypesBodyList> list) {
		this.list = list;
	}

}
