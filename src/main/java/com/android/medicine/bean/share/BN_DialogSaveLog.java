package com.android.medicine.bean.share;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * Response model whose body is a BN_DialogSaveLogBody, which carries the taskChanged flag.
 */
public class BN_DialogSaveLog extends MedicineBaseModel {

    private BN_DialogSaveLogBody body;

    /**
     * May be null when no body was set.
     */
    public BN_DialogSaveLogBody getBody() {
        return body;
    }

    public void setBody(BN_DialogSaveLogBody body) {
        this.body = body;
    }
}
