/*
 * Wraps one BN_IncreaseReadNumberBody in a MedicineBaseModel; the only constructor takes an
 * eventType and passes it to the base class.
 */
package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_IncreaseReadNumber extends MedicineBaseModel{

	public BN_IncreaseReadNumber(String eventType) {
		super(eventType);
	}

	private BN_IncreaseReadNumberBody body;

	public BN_IncreaseReadNumberBody getBody() {
		return body;
	}

	public void setBody(BN_IncreaseReadNumberBody body) {
		this.body = body;
	}
	
	
}
