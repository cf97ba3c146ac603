package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;

/** Pharmacy chat messages (eventType "P2PPOLL" for a poll, "p2p_history_data" for older ones). */
public class BN_P2PMessageUser extends MedicineBaseModel {

	private BN_P2PMessageUserBody body;

	public BN_P2PMessageUserBody getBody() {
		return body;
	}

	public void setBody(BN_P2PMessageUserBody body) {
		this.body = body;
	}

	public BN_P2PMessageUser() {
	}

	public BN_P2PMessageUser(String eventType) {
		super(eventType);
	}

}
