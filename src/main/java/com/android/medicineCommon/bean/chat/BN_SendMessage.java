package com.android.medicineCommon.bean.chat;

import com.android.medicineCommon.bean.MedicineBaseModel;

/** Result of sending one chat message; detailId is the local id of the message sent. */
public class BN_SendMessage extends MedicineBaseModel {

	private BN_SendMessageBody body;
	private String detailId;

	public BN_SendMessageBody getBody() {
		return body;
	}

	public void setBody(BN_SendMessageBody body) {
		this.body = body;
	}

	public String getDetailId() {
		return detailId;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

}
