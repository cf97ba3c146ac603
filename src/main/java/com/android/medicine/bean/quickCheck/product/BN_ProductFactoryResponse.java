/*
 * Response model pairing the base model with a BN_ProductFactoryBody; toString nests the body's
 * own text, so its output depends on that class.
 */
package com.android.medicine.bean.quickCheck.product;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_ProductFactoryResponse extends MedicineBaseModel {

	private BN_ProductFactoryBody body;

	public BN_ProductFactoryBody getBody() {
		return body;
	}

	public void setBody(BN_ProductFactoryBody body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "BN_ProductFactoryResponse [body=" + body + "]";
	}

}
