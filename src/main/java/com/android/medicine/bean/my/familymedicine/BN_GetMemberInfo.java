/*
 * Extends MedicineBaseModel with one BN_GetMemberInfoBody field, exposed through getBody and
 * setBody. It is null until assigned.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_GetMemberInfo extends MedicineBaseModel {

	private BN_GetMemberInfoBody body;

	public BN_GetMemberInfoBody getBody() {
		return body;
	}

	public void setBody(BN_GetMemberInfoBody body) {
		this.body = body;
	}
}
