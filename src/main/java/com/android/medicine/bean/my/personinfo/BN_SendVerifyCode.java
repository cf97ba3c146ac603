/*
 * Response wrapper for sending an SMS verification code; its body class declares no fields, so
 * only inherited fields matter.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 发送短消息
 * 
 *
 */
public class BN_SendVerifyCode extends MedicineBaseModel {

	private BN_SendVerifyCodeBody body ;

	public BN_SendVerifyCodeBody getBody() {
		return body;
	}

	public void setBody(BN_SendVerifyCodeBody body) {
		this.body = body;
	}
	
	
}
