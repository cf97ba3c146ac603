/*
 * Response wrapper for the share-success check; the body type it holds declares no fields of its
 * own.
 */
package com.android.medicine.bean.my.inviter;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 判断分享是可获得邀请人 action
 */
public class BN_IsShareSuccessResponse extends MedicineBaseModel {

	private BN_IsShareSuccessBody body;

	public BN_IsShareSuccessBody getBody() {
		return body;
	}

	public void setBody(BN_IsShareSuccessBody body) {
		this.body = body;
	}

}
