/*
 * Extends MedicineBaseModel with one BN_QueryTagBody field, exposed through getBody and setBody.
 * It is null until assigned.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_QueryTag extends MedicineBaseModel {
	private BN_QueryTagBody body;

	public BN_QueryTagBody getBody() {
		return body;
	}

	public void setBody(BN_QueryTagBody body) {
		this.body = body;
	}
	
}
