package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;

/** Consult messages (posted with eventType "POLL" for a poll, otherwise the caller's). */
public class BN_MessageDetail extends MedicineBaseModel {

	private BN_MessageDetailBody body;

	public BN_MessageDetailBody getBody() {
		return body;
	}

	public void setBody(BN_MessageDetailBody body) {
		this.body = body;
	}

	public BN_MessageDetail() {
	}

	public BN_MessageDetail(String eventType) {
		super(eventType);
	}

}
