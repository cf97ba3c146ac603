/*
 * Extends MedicineBaseModel with a single BN_SearchByTagBody, reached through getBody and setBody.
 * It is null until set.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_SearchByTag extends MedicineBaseModel {
	private BN_SearchByTagBody body;

	public BN_SearchByTagBody getBody() {
		return body;
	}

	public void setBody(BN_SearchByTagBody body) {
		this.body = body;
	}
	
}
