/*
 * Response wrapper whose payload is a BN_FactoryQueryFactoryDetailBody; body stays null until
 * setBody stores one, and getBody returns that same reference.
 */
package com.android.medicine.bean.quickCheck.factory;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_FactoryQueryFactoryDetail extends MedicineBaseModel{

    private BN_FactoryQueryFactoryDetailBody body;

    public BN_FactoryQueryFactoryDetailBody getBody() {
        return body;
    }

    public void setBody(BN_FactoryQueryFactoryDetailBody body) {
        this.body = body;
    }
}
