/*
 * Wraps a public BN_LocationReportBody on MedicineBaseModel, and that body type declares no fields
 * of its own.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_LocationReportAll extends MedicineBaseModel {
	public BN_LocationReportBody body;

	public BN_LocationReportBody getBody() {
		return body;
	}

	public void setBody(BN_LocationReportBody body) {
		this.body = body;
	}

}
