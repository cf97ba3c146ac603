/*
 * Response wrapper for medicine detail, holding a BN_BoxDetailBody in its single body field.
 */
package com.android.medicine.bean.my.mydrug;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 我的用药详情
 */
public class BN_BoxDetail extends MedicineBaseModel {
	private BN_BoxDetailBody body;

	public BN_BoxDetailBody getBody() {
		return body;
	}

	public void setBody(BN_BoxDetailBody body) {
		this.body = body;
	}
}
