/*
 * Wraps a public BN_EvaluateListBody on MedicineBaseModel, which can be read directly or through
 * getBody.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_EvaluateListAll extends MedicineBaseModel {
	public BN_EvaluateListBody body;

	public BN_EvaluateListBody getBody() {
		return body;
	}

	public void setBody(BN_EvaluateListBody body) {
		this.body = body;
	}

}
