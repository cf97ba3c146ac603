/*
 * Response model pairing MedicineBaseModel's base fields with a BN_ShippingGoodsDetailBody; the
 * body field is null until setBody assigns it.
 */
package com.android.medicine.bean.my.shippinggoods;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_ShippingGoodsDetail extends MedicineBaseModel{
    private BN_ShippingGoodsDetailBody body;

    public BN_ShippingGoodsDetailBody getBody() {
        return body;
    }

    public void setBody(BN_ShippingGoodsDetailBody body) {
        this.body = body;
    }
}
