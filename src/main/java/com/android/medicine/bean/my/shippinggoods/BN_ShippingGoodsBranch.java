/*
 * Response model that attaches a BN_ShippingGoodsBranchBody to the base fields of
 * MedicineBaseModel through a plain getter and setter.
 */
package com.android.medicine.bean.my.shippinggoods;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_ShippingGoodsBranch extends MedicineBaseModel{
    private BN_ShippingGoodsBranchBody body;

    public BN_ShippingGoodsBranchBody getBody() {
        return body;
    }

    public void setBody(BN_ShippingGoodsBranchBody body) {
        this.body = body;
    }
}
