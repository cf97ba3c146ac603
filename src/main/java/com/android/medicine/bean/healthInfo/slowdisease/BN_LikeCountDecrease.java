/*
 * Extends MedicineBaseModel with a body typed as the base MedicineBaseModelBody, so it adds no
 * fields beyond the inherited ones; BN_LikeCountPlus has the same shape.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_LikeCountDecrease extends MedicineBaseModel {
    public MedicineBaseModelBody body;

    public MedicineBaseModelBody getBody() {
        return body;
    }

    public void setBody(MedicineBaseModelBody body) {
        this.body = body;
    }
}
