/*
 * Wraps one BN_HealthInfoCollectBody in a MedicineBaseModel; construction requires an eventType
 * string, passed unchanged to the base constructor.
 */
package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_HealthInfoCollect extends MedicineBaseModel{

	public BN_HealthInfoCollect(String eventType) {
		super(eventType);
	}

	private BN_HealthInfoCollectBody body;

	public BN_HealthInfoCollectBody getBody() {
		return body;
	}

	public void setBody(BN_HealthInfoCollectBody body) {
		this.body = body;
	}
	
	
}
