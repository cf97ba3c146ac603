package com.android.medicine.bean.my.mydrug;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 保存我的用药返回参数
 */
public class BN_BoxSaveOrUpdateMyBoxBody extends MedicineBaseModelBody {
	// 返回参数为无
}
