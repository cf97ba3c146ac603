/*
 * Extends MedicineBaseModel with a body of type BN_CancelSlowDiseaseBody, which adds no fields of
 * its own; body is null until setBody runs.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_CancelSlowDisease extends MedicineBaseModel {
    public BN_CancelSlowDiseaseBody body;

    public BN_CancelSlowDiseaseBody getBody() {
        return body;
    }

    public void setBody(BN_CancelSlowDiseaseBody body) {
        this.body = body;
    }
}
