/*
 * Response wrapper for marking a coupon message read; it only pairs the shared model base with its
 * empty typed body.
 */
package com.android.medicine.bean.messagebox;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_MessageCouponRead extends MedicineBaseModel {

	private BN_MessageCouponReadBody body;

	public BN_MessageCouponReadBody getBody() {
		return body;
	}

	public void setBody(BN_MessageCouponReadBody body) {
		this.body = body;
	}

}
