package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 浏览量加 1
 * 
 * @ClassName: BN_IncreaseReadNumberBody
 */

public class BN_IncreaseReadNumberBody extends MedicineBaseModelBody{

}
