/*
 * Response wrapper for registration, where body holds the registration payload and is null until
 * set.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 注册返回
 * 
 *
 */
public class BN_Register extends MedicineBaseModel {

	private BN_RegisterBody body;

	public BN_RegisterBody getBody() {
		return body;
	}

	public void setBody(BN_RegisterBody body) {
		this.body = body;
	}
	
}
