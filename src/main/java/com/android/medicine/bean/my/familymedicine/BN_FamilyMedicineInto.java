/*
 * Extends MedicineBaseModel with a single BN_FamilyMedicineIntoBody, read through getBody and
 * written through setBody. It is null until set.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_FamilyMedicineInto extends MedicineBaseModel {

	private BN_FamilyMedicineIntoBody body;

	public BN_FamilyMedicineIntoBody getBody() {
		return body;
	}

	public void setBody(BN_FamilyMedicineIntoBody body) {
		this.body = body;
	}
}
