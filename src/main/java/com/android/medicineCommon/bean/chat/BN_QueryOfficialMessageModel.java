/*
 * Wraps the list body in the shared result envelope. The String constructor hands eventType to the
 * base class, and the empty one leaves it null.
 */
package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;

/** Answer of the official message query (eventType = the asking screen). */
public class BN_QueryOfficialMessageModel extends MedicineBaseModel {

	private BN_QueryOfficialMessageListBody body;

	public BN_QueryOfficialMessageModel() {
	}

	public BN_QueryOfficialMessageModel(String eventType) {
		super(eventType);
	}

	public BN_QueryOfficialMessageListBody getBody() {
		return body;
	}

	public void setBody(BN_QueryOfficialMessageListBody body) {
		this.body = body;
	}
}
