/*
 * Extends MedicineBaseModel with a body of type BN_GuideId, so callers reach drugGuideId through
 * getBody; body stays null until set.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_AddSlowDisease extends MedicineBaseModel {
    public BN_GuideId body;

    public BN_GuideId getBody() {
        return body;
    }

    public void setBody(BN_GuideId body) {
        this.body = body;
    }
}
