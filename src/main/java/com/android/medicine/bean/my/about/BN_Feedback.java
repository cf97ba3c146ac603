/*
 * A response model whose body is the plain MedicineBaseModelBody base type, so it carries no
 * fields beyond the common body.
 */
package com.android.medicine.bean.my.about;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_Feedback extends MedicineBaseModel {
    private MedicineBaseModelBody body;

    public MedicineBaseModelBody getBody() {
        return body;
    }

    public void setBody(MedicineBaseModelBody body) {
        this.body = body;
    }
}
