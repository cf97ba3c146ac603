/*
 * Response model for body parts: the base model built with an event type, plus one body that holds
 * the returned data.
 */
package com.android.medicine.bean.quickCheck.disease;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 
 * 
 * 身体部位返回数据实体类
 *
 */
public class BN_BodyPart extends MedicineBaseModel {
	private BN_BodyPartBody body;

	public BN_BodyPart(String eventType) {
		super(eventType);
	}

	public BN_BodyPartBody getBody() {
		return body;
	}

	public void setBody(BN_BodyPartBody body) {
		this.body = body;
	}

}
