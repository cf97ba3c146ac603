/*
 * Wraps one BN_NearbyPharmacyBody on MedicineBaseModel. The body is kept private, reached through
 * getBody and setBody, and null until set.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * @功能描述 附近药房列表all
 */
public class BN_NearbyPharmacyAll extends MedicineBaseModel {

	private BN_NearbyPharmacyBody body;

	public BN_NearbyPharmacyBody getBody() {
		return body;
	}

	public void setBody(BN_NearbyPharmacyBody body) {
		this.body = body;
	}

}
