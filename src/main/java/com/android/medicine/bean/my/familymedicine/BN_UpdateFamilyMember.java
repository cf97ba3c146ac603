/*
 * Extends MedicineBaseModel but carries the shared BN_CommonBody rather than a dedicated body
 * type. That body is read and written through getBody and setBody.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicine.bean.BN_CommonBody;
import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_UpdateFamilyMember extends MedicineBaseModel {

	private BN_CommonBody body;

	public BN_CommonBody getBody() {
		return body;
	}

	public void setBody(BN_CommonBody body) {
		this.body = body;
	}
	
}
