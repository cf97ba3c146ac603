/*
 * Response model that adds a typed BN_ScoreSignBody to MedicineBaseModel; body stays null until
 * setBody runs.
 */
package com.android.medicine.bean.my.scoresign;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_ScoreSign extends MedicineBaseModel  {
    private BN_ScoreSignBody body;

    public BN_ScoreSignBody getBody() {
        return body;
    }

    public void setBody(BN_ScoreSignBody body) {
        this.body = body;
    }
}
