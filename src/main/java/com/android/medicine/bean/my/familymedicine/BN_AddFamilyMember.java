/*
 * Wraps a BN_AddFamilyMemberBody as this MedicineBaseModel's body. The body stays null until
 * setBody assigns it.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_AddFamilyMember extends MedicineBaseModel {

	private BN_AddFamilyMemberBody body;

	public BN_AddFamilyMemberBody getBody() {
		return body;
	}

	public void setBody(BN_AddFamilyMemberBody body) {
		this.body = body;
	}
	
}
