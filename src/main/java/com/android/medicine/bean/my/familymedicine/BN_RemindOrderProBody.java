/*
 * Adds a proList of BN_MedicationRemindPro to MedicineBaseModelBody. getProList returns that same
 * list reference, which is null until setProList is called.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_RemindOrderProBody extends MedicineBaseModelBody {
	private List<BN_MedicationRemindPro> proList;

	public List<BN_MedicationRemindPro> getProList() {
		return proList;
	}

	public void setProList(List<BN_MedicationRemindPro> proList) {
		this.proList = proList;
	}	
}
