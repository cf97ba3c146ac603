package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.eventtype.ET_DataBase;

/**
 * 领券详情
 */

public class ET_PickCouponDetailDB extends ET_DataBase {
}
