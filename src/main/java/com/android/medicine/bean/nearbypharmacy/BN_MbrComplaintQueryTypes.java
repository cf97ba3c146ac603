/*
 * Wraps one BN_MbrComplaintQueryTypesBody on MedicineBaseModel. The body is held privately and
 * exposed through getBody and setBody.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_MbrComplaintQueryTypes extends MedicineBaseModel {
	private BN_MbrComplaintQueryTypesBody body;

	public BN_MbrComplaintQueryTypesBody getBody() {
		return body;
	}

	public void setBody(BN_MbrComplaintQueryTypesBody body) {
		this.body = body;
	}

}
