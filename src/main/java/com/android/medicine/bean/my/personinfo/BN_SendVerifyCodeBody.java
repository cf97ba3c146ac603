package com.android.medicine.bean.my.personinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 发送验证
 * 
 *
 */
@SuppressWarnings("serial")
public class BN_SendVerifyCodeBody extends MedicineBaseModelBody {

	// 空返回数据
	public BN_SendVerifyCodeBody() {
	}

}
