/*
 * Response wrapper that adds a typed body to the shared model base; the body is null until setBody
 * assigns it.
 */
package com.android.medicine.bean.messagebox;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_GetLatestMessageCoupon extends MedicineBaseModel {
	private BN_GetLatestMessageCouponBody body;

	public BN_GetLatestMessageCouponBody getBody() {
		return body;
	}

	public void setBody(BN_GetLatestMessageCouponBody body) {
		this.body = body;
	}

}
