/*
 * Response model whose body is the generic MedicineBaseModelBody, so it exposes no fields beyond
 * the base ones.
 */
package com.android.medicine.bean.my.set;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_Logout extends MedicineBaseModel {

    private MedicineBaseModelBody body;

    public MedicineBaseModelBody getBody() {
        return body;
    }

    public void setBody(MedicineBaseModelBody body) {
        this.body = body;
    }
}
