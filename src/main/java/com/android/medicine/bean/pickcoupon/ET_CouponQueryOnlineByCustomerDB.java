package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.eventtype.ET_DataBase;

/**
 * 获取用户绑定线上券
 */
public class ET_CouponQueryOnlineByCustomerDB  extends ET_DataBase {
}
