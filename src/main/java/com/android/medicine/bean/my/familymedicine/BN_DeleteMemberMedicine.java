/*
 * Extends MedicineBaseModel with a single BN_DeleteMemberMedicineBody, read through getBody and
 * written through setBody. It is null until assigned.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DeleteMemberMedicine extends MedicineBaseModel {

	private BN_DeleteMemberMedicineBody body;

	public BN_DeleteMemberMedicineBody getBody() {
		return body;
	}

	public void setBody(BN_DeleteMemberMedicineBody body) {
		this.body = body;
	}
}
