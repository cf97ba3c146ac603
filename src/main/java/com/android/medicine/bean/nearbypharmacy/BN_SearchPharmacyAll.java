/*
 * Pairs a MedicineBaseModel with a BN_SearchPharmacyBody; body is public, so it can be read or
 * replaced directly as well as through the accessors.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_SearchPharmacyAll extends MedicineBaseModel {
	
	public BN_SearchPharmacyBody body;

	public BN_SearchPharmacyBody getBody() {
		return body;
	}

	public void setBody(BN_SearchPharmacyBody body) {
		this.body = body;
	}
}
