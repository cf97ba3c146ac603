/*
 * Response model whose body holds the keyword drug results; it adds only a body field, which is
 * null until setBody is called.
 */
package com.android.medicine.bean.quickCheck.product;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DrugQueryProductByKeyword extends MedicineBaseModel {
	private BN_DrugQueryProductByKeywordBody body;

	public BN_DrugQueryProductByKeywordBody getBody() {
		return body;
	}

	public void setBody(BN_DrugQueryProductByKeywordBody body) {
		this.body = body;
	}
}
