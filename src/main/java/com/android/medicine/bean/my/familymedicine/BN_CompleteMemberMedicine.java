/*
 * Extends MedicineBaseModel with one BN_CompleteMemberMedicineBody field, read and written through
 * getBody and setBody. It is null until set.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_CompleteMemberMedicine extends MedicineBaseModel {

	private BN_CompleteMemberMedicineBody body;

	public BN_CompleteMemberMedicineBody getBody() {
		return body;
	}

	public void setBody(BN_CompleteMemberMedicineBody body) {
		this.body = body;
	}
	
}
