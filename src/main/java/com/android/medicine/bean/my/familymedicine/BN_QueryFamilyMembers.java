/*
 * Extends MedicineBaseModel with a single BN_QueryFamilyMembersBody, read through getBody and
 * written through setBody. It is null until set.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_QueryFamilyMembers extends MedicineBaseModel {

	private BN_QueryFamilyMembersBody body;

	public BN_QueryFamilyMembersBody getBody() {
		return body;
	}

	public void setBody(BN_QueryFamilyMembersBody body) {
		this.body = body;
	}
	
}
