/*
 * Extends MedicineBaseModel with a BN_HealthGuideInfoBody body whose list holds BN_HealthGuideInfo
 * entries; the two constructors just forward to the matching parent constructors, one passing an
 * eventType string.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_HealthGuide extends MedicineBaseModel {
    public BN_HealthGuideInfoBody body;

    public BN_HealthGuideInfoBody getBody() {
        return body;
    }

    public void setBody(BN_HealthGuideInfoBody body) {
        this.body = body;
    }

    public BN_HealthGuide(){
        super();
    }

    public BN_HealthGuide(String eventType){
        super(eventType);
    }
}
