/*
 * Pairs MedicineBaseModel with a BN_AddMemberMedicineBody held in one field. That body is null
 * until setBody assigns it.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_AddMemberMedicine extends MedicineBaseModel {
	private BN_AddMemberMedicineBody body;

	public BN_AddMemberMedicineBody getBody() {
		return body;
	}

	public void setBody(BN_AddMemberMedicineBody body) {
		this.body = body;
	}
	
}
