package com.android.medicine.bean;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * <功能描述> 通用body
 * 
 */
public class BN_CommonBody extends MedicineBaseModelBody {
}
