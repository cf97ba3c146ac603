/*
 * A response model carrying a BN_QueryMyCommendBody in its body field, which stays null until
 * setBody stores one.
 */
package com.android.medicine.bean.my.commend;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_QueryMyCommend extends MedicineBaseModel {
    private BN_QueryMyCommendBody body;

    public BN_QueryMyCommendBody getBody() {
        return body;
    }

    public void setBody(BN_QueryMyCommendBody body) {
        this.body = body;
    }
}
