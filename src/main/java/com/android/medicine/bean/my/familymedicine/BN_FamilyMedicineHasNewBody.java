/*
 * Adds one hasNew value to MedicineBaseModelBody, with a getter and a setter. The class is
 * Serializable under a fixed serialVersionUID.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;

public class BN_FamilyMedicineHasNewBody extends MedicineBaseModelBody implements Serializable {
	private static final long serialVersionUID = -7622166423663661148L;
	/**
	 * Held as a String, so callers compare text rather than test a boolean. It is null until
	 * setHasNew runs.
	 */
	private String hasNew; // 是否有新的用药记录

	public String getHasNew() {
		return hasNew;
	}

	public void setHasNew(String hasNew) {
		this.hasNew = hasNew;
	}
}
