/*
 * Response model that only adds a BN_CheckOrderData body, read and replaced through its getter and
 * setter.
 */
package com.android.medicine.bean.home.scan;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_OrderCheckResponse extends MedicineBaseModel {

	BN_CheckOrderData body;

	public BN_CheckOrderData getBody() {
		return body;
	}

	public void setBody(BN_CheckOrderData body) {
		this.body = body;
	}

}
