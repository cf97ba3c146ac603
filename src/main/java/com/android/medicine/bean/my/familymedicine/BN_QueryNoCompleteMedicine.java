/*
 * Extends MedicineBaseModel with a single BN_QueryNoCompleteMedicineBody, read through getBody and
 * written through setBody. It is null until set.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_QueryNoCompleteMedicine extends MedicineBaseModel {
	
	private BN_QueryNoCompleteMedicineBody body;

	public BN_QueryNoCompleteMedicineBody getBody() {
		return body;
	}

	public void setBody(BN_QueryNoCompleteMedicineBody body) {
		this.body = body;
	}
	
}
