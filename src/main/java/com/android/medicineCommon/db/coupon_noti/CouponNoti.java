package com.android.medicineCommon.db.coupon_noti;

public class CouponNoti {
}
