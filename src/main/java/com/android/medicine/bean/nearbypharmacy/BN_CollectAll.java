/*
 * Wraps one private BN_CollectBody on MedicineBaseModel, reached only through getBody and setBody.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_CollectAll extends MedicineBaseModel {

	private BN_CollectBody body;

	public BN_CollectBody getBody() {
		return body;
	}

	public void setBody(BN_CollectBody body) {
		this.body = body;
	}

}
