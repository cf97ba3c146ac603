package com.android.medicine.bean.my.inviter;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 判断分享是可获得邀请人 action
 */
public class BN_IsShareSuccessBody extends MedicineBaseModelBody {
	// 返回model为空
}
