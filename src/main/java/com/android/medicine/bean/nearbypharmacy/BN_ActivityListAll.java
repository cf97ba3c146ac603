/*
 * Wraps one BN_ActivityListBody on MedicineBaseModel. The body field is public, so it can be read
 * directly as well as through getBody.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_ActivityListAll extends MedicineBaseModel {
	public BN_ActivityListBody body;

	public BN_ActivityListBody getBody() {
		return body;
	}

	public void setBody(BN_ActivityListBody body) {
		this.body = body;
	}

}
