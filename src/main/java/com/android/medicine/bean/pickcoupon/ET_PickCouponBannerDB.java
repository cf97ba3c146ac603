/*
 * Declares no members, so it behaves exactly as ET_DataBase and differs only by its type.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.eventtype.ET_DataBase;

public class ET_PickCouponBannerDB extends ET_DataBase {
}
