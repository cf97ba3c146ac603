/*
 * Common-question body holding BN_CommonAskBodyList entries in the order set. list is null until
 * assigned.
 */
package com.android.medicine.bean.home.commonask;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_CommonAskBody extends MedicineBaseModelBody {
	private List<BN_CommonAskBodyList> list;

	public List<BN_CommonAskBodyList> getList() {
		return list;
	}

	public void setList(List<BN_CommonAskBodyList> list) {
		this.list = list;
	}

}
