/*
 * Response model whose payload is a BN_UserSaveLogBody, held alongside the shared base-model
 * fields.
 */
package com.android.medicine.bean.useroperate;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_UserSaveLog extends MedicineBaseModel {

    private BN_UserSaveLogBody body;

    public BN_UserSaveLogBody getBody() {
        return body;
    }

    public void setBody(BN_UserSaveLogBody body) {
        this.body = body;
    }
}
