/*
 * Wraps one BN_HealthInfoPraiseAndCollectionStatusBody; the single constructor takes an eventType
 * and forwards it to MedicineBaseModel, and the body is read and replaced by accessors.
 */
package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_HealthInfoPraiseAndCollectionStatus extends MedicineBaseModel{

	public BN_HealthInfoPraiseAndCollectionStatus(String eventType) {
		super(eventType);
	}

	private BN_HealthInfoPraiseAndCollectionStatusBody body;

	public BN_HealthInfoPraiseAndCollectionStatusBody getBody() {
		return body;
	}

	public void setBody(BN_HealthInfoPraiseAndCollectionStatusBody body) {
		this.body = body;
	}
	
	
}
