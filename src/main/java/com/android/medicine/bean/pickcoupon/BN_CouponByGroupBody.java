/*
 * Holds a response body that wraps a list of BN_CouponBodyNew coupons. The getter returns the
 * stored list itself, which is null until set.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_CouponByGroupBody extends MedicineBaseModelBody{
    private List<BN_CouponBodyNew> coupons;

    public List<BN_CouponBodyNew> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<BN_CouponBodyNew> coupons) {
        this.coupons = coupons;
    }
}
