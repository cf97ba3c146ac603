package com.android.medicine.bean.share;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * Response model whose body is a BN_SaveLogBody, the same body type BN_SaveLog uses.
 */
public class BN_DialogSaveLog extends MedicineBaseModel {

    private BN_SaveLogBody body;

    /**
     * May be null when no body was set.
     */
    public BN_SaveLogBody getBody() {
        return body;
    }

    public void setBody(BN_SaveLogBody body) {
        this.body = body;
    }
}
