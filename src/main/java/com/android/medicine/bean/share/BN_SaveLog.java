/*
 * Response model that wraps a BN_SaveLogBody; the body stays null until setBody is called, so
 * readers must check it first.
 */
package com.android.medicine.bean.share;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_SaveLog extends MedicineBaseModel {

    private BN_SaveLogBody body;

    public BN_SaveLogBody getBody() {
        return body;
    }

    public void setBody(BN_SaveLogBody body) {
        this.body = body;
    }
}
