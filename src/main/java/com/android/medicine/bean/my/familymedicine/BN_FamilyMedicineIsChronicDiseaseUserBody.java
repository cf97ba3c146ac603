/*
 * Adds to MedicineBaseModelBody one isChronicDiseaseUser value, read through the getter and
 * written through the setter.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_FamilyMedicineIsChronicDiseaseUserBody extends MedicineBaseModelBody {
	// 是否是慢病用户
	private String isChronicDiseaseUser;

	/**
	 * Returns the flag as a String rather than a boolean. It is null until the setter has run.
	 */
	public String getIsChronicDiseaseUser() {
		return isChronicDiseaseUser;
	}

	public void setIsChronicDiseaseUser(String isChronicDiseaseUser) {
		this.isChronicDiseaseUser = isChronicDiseaseUser;
	}
}
