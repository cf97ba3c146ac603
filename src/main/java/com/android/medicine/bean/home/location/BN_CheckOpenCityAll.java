/*
 * Response model that extends the base model rather than the body base and wraps one BN_City as
 * its body.
 */
package com.android.medicine.bean.home.location;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_CheckOpenCityAll extends MedicineBaseModel {

	private BN_City body;

	public BN_City getBody() {
		return body;
	}

	public void setBody(BN_City body) {
		this.body = body;
	}
}
