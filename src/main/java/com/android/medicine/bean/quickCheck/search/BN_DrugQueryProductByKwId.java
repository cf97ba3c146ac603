/*
 * Response model carrying a BN_DrugQueryProductByKwIdBody; like the other response models here, it
 * adds just that body field.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DrugQueryProductByKwId extends MedicineBaseModel {

	private BN_DrugQueryProductByKwIdBody body;

	public BN_DrugQueryProductByKwIdBody getBody() {
		return body;
	}

	public void setBody(BN_DrugQueryProductByKwIdBody body) {
		this.body = body;
	}
}
