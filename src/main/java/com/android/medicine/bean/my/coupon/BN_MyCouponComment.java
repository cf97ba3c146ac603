/*
 * A response model carrying a BN_MyCouponCommentBody in its body field. The body is stored and
 * returned by reference and stays null until set.
 */
package com.android.medicine.bean.my.coupon;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_MyCouponComment extends MedicineBaseModel {
private BN_MyCouponCommentBody body;

    public BN_MyCouponCommentBody getBody() {
        return body;
    }

    public void setBody(BN_MyCouponCommentBody body) {
        this.body = body;
    }
}
