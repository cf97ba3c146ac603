/*
 * Body holding the list of BN_PlateformScanBodyProduct results; the setter keeps the given list
 * reference and the getter returns it.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PlateformScanBody extends MedicineBaseModelBody {
	
	private List<BN_PlateformScanBodyProduct> list;

	public List<BN_PlateformScanBodyProduct> getList() {
		return list;
	}

	public void setList(List<BN_PlateformScanBodyProduct> list) {
		this.list = list;
	}
}
