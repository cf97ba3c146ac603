/*
 * Response model holding a plain MedicineBaseModelBody with no added fields; getBody returns null
 * until setBody has been called.
 */
package com.android.medicine.bean.my.set;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ModifyPassword extends MedicineBaseModel {

    private MedicineBaseModelBody body;

    public MedicineBaseModelBody getBody() {
        return body;
    }

    public void setBody(MedicineBaseModelBody body) {
        this.body = body;
    }
}
