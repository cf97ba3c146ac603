/*
 * Wraps a card-detail reply around a BN_CardDetailsBody that stays null until setBody runs. Its
 * only constructor needs an event type, which it passes to the base model.
 */
package com.android.medicine.bean.membercenter;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_CardDetauleResponse  extends MedicineBaseModel {

	public BN_CardDetauleResponse(String eventType) {
		super(eventType);
	}

	private BN_CardDetailsBody body;

	public BN_CardDetailsBody getBody() {
		return body;
	}

	public void setBody(BN_CardDetailsBody body) {
		this.body = body;
	}
}
