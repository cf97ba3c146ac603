/*
 * Holds a list of BN_Product; getList returns the stored reference itself, null until setList
 * runs.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_sellWellProductBody extends MedicineBaseModelBody {
	
	private List<BN_Product> list;

	public List<BN_Product> getList() {
		return list;
	}

	public void setList(List<BN_Product> list) {
		this.list = list;
	}

	
	
}
