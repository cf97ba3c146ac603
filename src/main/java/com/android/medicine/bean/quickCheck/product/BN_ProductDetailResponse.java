/*
 * Response model whose body is a single BN_ProductDetailData rather than a list wrapper; toString
 * delegates to that object and prints null when the body is unset.
 */
package com.android.medicine.bean.quickCheck.product;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_ProductDetailResponse extends MedicineBaseModel {
	
	private BN_ProductDetailData body;

	public BN_ProductDetailData getBody() {
		return body;
	}

	public void setBody(BN_ProductDetailData body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "BN_ProductDetailResponse [body=" + body + "]";
	}
	
}
