/*
 * A body holding a list of coupons typed as BN_CouponBodyNew from the pickcoupon package, not as
 * this package's BN_CouponBodyList.
 */
package com.android.medicine.bean.my.coupon;

import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_CouponBody extends MedicineBaseModelBody {

    private List<BN_CouponBodyNew> coupons;


    public List<BN_CouponBodyNew> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<BN_CouponBodyNew> coupons) {
        this.coupons = coupons;
    }
}
