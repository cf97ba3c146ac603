/*
 * Response wrapper for saving personal info, whose body carries the flags and record id returned
 * by that call.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 修改个人信息返回
 * 
 *
 */
public class BN_SaveMemberInfo extends MedicineBaseModel {

	private BN_SaveMemberInfoBody body ;

	public BN_SaveMemberInfoBody getBody() {
		return body;
	}

	public void setBody(BN_SaveMemberInfoBody body) {
		this.body = body;
	}
	
	
}
