/*
 * Wraps a shared BN_CommonBody on MedicineBaseModel instead of a body type of its own, and the
 * body is null until set.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicine.bean.BN_CommonBody;
import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_MbrComplaintComplaint extends MedicineBaseModel {
	private BN_CommonBody body;

	public BN_CommonBody getBody() {
		return body;
	}

	public void setBody(BN_CommonBody body) {
		this.body = body;
	}

}
