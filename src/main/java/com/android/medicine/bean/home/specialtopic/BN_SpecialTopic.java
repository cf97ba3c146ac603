/*
 * Response model for the special-topic feature, holding a BN_SpecialTopicBody reached through a
 * plain getter and setter.
 */
package com.android.medicine.bean.home.specialtopic;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_SpecialTopic extends MedicineBaseModel{
	
	private BN_SpecialTopicBody body;
	
	
	public BN_SpecialTopicBody getBody() {
		return body;
	}

	public void setBody(BN_SpecialTopicBody body) {
		this.body = body;
	}
	
	
}
