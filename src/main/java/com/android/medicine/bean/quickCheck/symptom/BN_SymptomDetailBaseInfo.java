/*
 * Response wrapper for symptom detail base info, keeping its body in a private field reached
 * through getBody and setBody.
 */
package com.android.medicine.bean.quickCheck.symptom;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_SymptomDetailBaseInfo extends MedicineBaseModel {

    private BN_SymptomDetailBaseInfoBody body;

    public BN_SymptomDetailBaseInfoBody getBody() {
        return body;
    }

    public void setBody(BN_SymptomDetailBaseInfoBody body) {
        this.body = body;
    }
}
