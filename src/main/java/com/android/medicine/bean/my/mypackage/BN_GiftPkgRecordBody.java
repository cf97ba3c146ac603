/*
 * Response body holding a list of gift package records, where list stays null until setList is
 * called.
 */
package com.android.medicine.bean.my.mypackage;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_GiftPkgRecordBody extends MedicineBaseModelBody {

	private List<BN_GiftPkgRecord>  list;

	public List<BN_GiftPkgRecord> getList() {
		return list;
	}

	public void setList(List<BN_GiftPkgRecord> list) {
		this.list = list;
	}
	
}
