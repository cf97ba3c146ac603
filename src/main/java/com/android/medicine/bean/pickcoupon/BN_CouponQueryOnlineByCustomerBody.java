/*
 * Holds a response body with two separate lists of BN_CouponBodyNew, topCoupons and coupons.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_CouponQueryOnlineByCustomerBody extends MedicineBaseModelBody{
    /**
     * Nothing here moves or deduplicates entries between the two lists. Each is stored as given
     * and is null until set.
     */
    private List<BN_CouponBodyNew> topCoupons;
    private List<BN_CouponBodyNew> coupons;

    public List<BN_CouponBodyNew> getTopCoupons() {
        return topCoupons;
    }

    public void setTopCoupons(List<BN_CouponBodyNew> topCoupons) {
        this.topCoupons = topCoupons;
    }

    public List<BN_CouponBodyNew> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<BN_CouponBodyNew> coupons) {
        this.coupons = coupons;
    }
}
