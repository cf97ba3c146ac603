package com.android.medicine.bean.my.personinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 注册手机不存在校验接口返回
 * 
 *
 */
@SuppressWarnings("serial")
public class BN_RegisterValidBody extends MedicineBaseModelBody {

	

}
