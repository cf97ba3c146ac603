/*
 * Extends MedicineBaseModel with a private BN_NewSlowDiseasePushListBody body carrying push
 * entries and a redDot int; reached only through getBody and setBody.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_SlowDiseasePush extends MedicineBaseModel {
    private BN_NewSlowDiseasePushListBody body;

    public BN_NewSlowDiseasePushListBody getBody() {
        return body;
    }

    public void setBody(BN_NewSlowDiseasePushListBody body) {
        this.body = body;
    }
}
