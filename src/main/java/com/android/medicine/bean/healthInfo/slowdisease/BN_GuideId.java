/*
 * Body type holding one drugGuideId string on top of MedicineBaseModelBody; it is the body of
 * BN_AddSlowDisease and defaults to null.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_GuideId extends MedicineBaseModelBody {
    public String drugGuideId;

    public String getDrugGuideId() {
        return drugGuideId;
    }

    public void setDrugGuideId(String drugGuideId) {
        this.drugGuideId = drugGuideId;
    }
}
