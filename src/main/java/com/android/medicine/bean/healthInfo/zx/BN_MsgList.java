/*
 * Response model that wraps one BN_MsgListBody. The body stays null until it is set or filled from
 * a response.
 */
package com.android.medicine.bean.healthInfo.zx;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_MsgList extends MedicineBaseModel{

	// ---------information--信息--详情----------------------
	private BN_MsgListBody body;

	public BN_MsgListBody getBody() {
		return body;
	}

	public void setBody(BN_MsgListBody body) {
		this.body = body;
	}

}
