/*
 * Response of the Alipay order generation call; body is typed as the shared base body, so it
 * exposes no fields specific to this call.
 */
package com.android.medicine.bean.my.pay;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 生成支付宝订单信息接口返回
 * 
 *
 */
public class BN_GenerateAliapyInfo extends MedicineBaseModel{
	private MedicineBaseModelBody body ;

	public MedicineBaseModelBody getBody() {
		return body;
	}

	public void setBody(MedicineBaseModelBody body) {
		this.body = body;
	}
	
	
}
