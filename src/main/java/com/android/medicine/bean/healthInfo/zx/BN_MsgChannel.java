/*
 * Response model whose only own state is one BN_MsgChannelBody. The body stays null until it is
 * set.
 */
package com.android.medicine.bean.healthInfo.zx;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_MsgChannel extends MedicineBaseModel {
	// {resultCode:"", resultDesp:"", body:{}}

	private BN_MsgChannelBody body;

	public BN_MsgChannelBody getBody() {
		return body;
	}

	public void setBody(BN_MsgChannelBody body) {
		this.body = body;
	}

}
