/*
 * Wraps one BN_AdviceCountBody in a MedicineBaseModel whose constructor requires an eventType,
 * passed unchanged to the base class.
 */
package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_AdviceCount extends MedicineBaseModel{

	public BN_AdviceCount(String eventType) {
		super(eventType);
	}

	private BN_AdviceCountBody body;

	public BN_AdviceCountBody getBody() {
		return body;
	}

	public void setBody(BN_AdviceCountBody body) {
		this.body = body;
	}


}
