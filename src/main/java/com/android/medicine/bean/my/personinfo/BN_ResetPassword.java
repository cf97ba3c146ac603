/*
 * Response wrapper for password reset; body uses the shared base body type, so it adds no fields
 * beyond MedicineBaseModelBody.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 重置密码返回
 * 
 *
 */
public class BN_ResetPassword extends MedicineBaseModel {

	private MedicineBaseModelBody body ;

	public MedicineBaseModelBody getBody() {
		return body;
	}

	public void setBody(MedicineBaseModelBody body) {
		this.body = body;
	}
	
	
}
