/*
 * Response model carrying a BN_SpmQuerySpmByKwIdBody, which is null until setBody is called.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_SpmQuerySpmByKwId extends MedicineBaseModel {

	private BN_SpmQuerySpmByKwIdBody body;

	public BN_SpmQuerySpmByKwIdBody getBody() {
		return body;
	}

	public void setBody(BN_SpmQuerySpmByKwIdBody body) {
		this.body = body;
	}
}
