/*
 * Extends ET_DataBase without adding any fields or methods, so only its distinct type sets it
 * apart.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.eventtype.ET_DataBase;

public class ET_CouponProductSuitableDb extends ET_DataBase{

}
