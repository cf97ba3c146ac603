/*
 * Response model whose body is a BN_CreateVerifyCodeBody; the constructor passes the rc_Event
 * string straight to the MedicineBaseModel constructor.
 */
package com.android.medicine.bean.home.scan;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_CreateVerifyCodeResponse extends MedicineBaseModel{
	
	BN_CreateVerifyCodeBody body;
	
	public BN_CreateVerifyCodeBody getBody() {
		return body;
	}

	public void setBody(BN_CreateVerifyCodeBody body) {
		this.body = body;
	}

	public BN_CreateVerifyCodeResponse(String rc_Event) {
		super(rc_Event);
	}
}
