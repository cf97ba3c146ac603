/*
 * Response body holding a list of pharmacy comments, read and written through getList and setList.
 */
package com.android.medicine.bean.my.myinvaluate;

import com.android.medicine.bean.nearbypharmacy.BN_PharmacyComment;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MyInvaluateListBody  extends MedicineBaseModelBody {
	/**
	 * Null until setList is called.
	 */
	private List<BN_PharmacyComment> list;

	public List<BN_PharmacyComment> getList() {
		return list;
	}

	public void setList(List<BN_PharmacyComment> list) {
		this.list = list;
	}

	
}
