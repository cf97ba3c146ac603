/*
 * Login response wrapper whose one field holds a BN_LoginBody, which is null until setBody assigns
 * it.
 */
package com.android.medicine.bean.my.login;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_Login extends MedicineBaseModel {
	
	private BN_LoginBody body;

	public BN_LoginBody getBody() {
		return body;
	}

	public void setBody(BN_LoginBody body) {
		this.body = body;
	}
	
}
