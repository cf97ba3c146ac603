/*
 * Same shape as BN_LikeCountDecrease: a MedicineBaseModel whose body is the plain
 * MedicineBaseModelBody, exposed through getBody and setBody and null until set.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_LikeCountPlus extends MedicineBaseModel {

    public MedicineBaseModelBody body;

    public MedicineBaseModelBody getBody() {
        return body;
    }

    public void setBody(MedicineBaseModelBody body) {
        this.body = body;
    }
}
