/*
 * Response model for disease details: the inherited base fields plus one detail body.
 */
package com.android.medicine.bean.quickCheck.disease;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 疾病详情信息
 */
public class BN_DiseaseDetail extends MedicineBaseModel {

	private BN_DiseaseDetailBody body;

	public BN_DiseaseDetailBody getBody() {
		return body;
	}

	public void setBody(BN_DiseaseDetailBody body) {
		this.body = body;
	}

	public BN_DiseaseDetail() {
		super();
	}

	/**
	 * Sets the event type through the inherited setter after an implicit no-argument super call,
	 * rather than passing it to a super constructor.
	 */
	public BN_DiseaseDetail(String eventType) {
		super.setEventType(eventType);
	}

}
