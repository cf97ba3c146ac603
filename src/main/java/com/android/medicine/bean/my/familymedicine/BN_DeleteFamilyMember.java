/*
 * Extends MedicineBaseModel with a single BN_DeleteFamilyMemberBody, reached through getBody and
 * setBody. The body is null until assigned.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DeleteFamilyMember extends MedicineBaseModel {

	private BN_DeleteFamilyMemberBody body;

	public BN_DeleteFamilyMemberBody getBody() {
		return body;
	}

	public void setBody(BN_DeleteFamilyMemberBody body) {
		this.body = body;
	}
	
}
