/*
 * Uses a single BN_Pharmacy directly as its public body on MedicineBaseModel, instead of a
 * separate body wrapper.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_PharmacyDetailAll extends MedicineBaseModel {
	public BN_Pharmacy body;

	public BN_Pharmacy getBody() {
		return body;
	}

	public void setBody(BN_Pharmacy body) {
		this.body = body;
	}

}
