/*
 * Holds a response body with a single list of banner entries, named list. The getter hands back
 * the stored list itself, which is null until set.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PickCouponBannerBody extends MedicineBaseModelBody{
    private List<BN_PickCouponBannerBodyBanners> list;

    public List<BN_PickCouponBannerBodyBanners> getList() {
        return list;
    }

    public void setList(List<BN_PickCouponBannerBodyBanners> list) {
        this.list = list;
    }
}
