/*
 * Extends MedicineBaseModel with a BN_FamilyMedicineHasNewBody, reached through getBody and
 * setBody. The body is null until setBody runs.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_FamilyMedicineHasNew extends MedicineBaseModel {

	private BN_FamilyMedicineHasNewBody body;

	public BN_FamilyMedicineHasNewBody getBody() {
		return body;
	}

	public void setBody(BN_FamilyMedicineHasNewBody body) {
		this.body = body;
	}
}
