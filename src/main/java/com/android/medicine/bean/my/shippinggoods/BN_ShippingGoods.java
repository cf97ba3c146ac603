/*
 * Response model wrapping a BN_ShippingGoodsBody, whose list holds the returned entries; body is
 * null until setBody is called.
 */
package com.android.medicine.bean.my.shippinggoods;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_ShippingGoods extends MedicineBaseModel {
    private BN_ShippingGoodsBody body;

    public BN_ShippingGoodsBody getBody() {
        return body;
    }

    public void setBody(BN_ShippingGoodsBody body) {
        this.body = body;
    }
}
