/*
 * Response wrapper for the mobile number change call, where body is null until setBody is called.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 修改手机号返回数据
 * 
 *
 */
public class BN_ChangeMobile extends MedicineBaseModel {

	private BN_ChangeMobileBody body ;

	public BN_ChangeMobileBody getBody() {
		return body;
	}

	public void setBody(BN_ChangeMobileBody body) {
		this.body = body;
	}
	
	
}
