/*
 * Response model whose body is a BN_DiseaseQueryProductByKwIdBody, which is null until setBody is
 * called.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DiseaseQueryDiseaseByKwId extends MedicineBaseModel {
	private BN_DiseaseQueryProductByKwIdBody body;

	public BN_DiseaseQueryProductByKwIdBody getBody() {
		return body;
	}

	public void setBody(BN_DiseaseQueryProductByKwIdBody body) {
		this.body = body;
	}
}
