/*
 * Response wrapper for a factory's product list; the body is read through getBody and stored with
 * setBody, and it is null before that.
 */
package com.android.medicine.bean.quickCheck.factory;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_FactoryQueryFactoryProductList extends MedicineBaseModel {

    private BN_FactoryQueryFactoryProductListBody body;

    public BN_FactoryQueryFactoryProductListBody getBody() {
        return body;
    }

    public void setBody(BN_FactoryQueryFactoryProductListBody body) {
        this.body = body;
    }
}
