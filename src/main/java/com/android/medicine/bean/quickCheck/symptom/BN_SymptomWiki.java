/*
 * Response wrapper for symptom wiki results, storing a BN_SymptomWikiBody in one field exposed by
 * a getter and setter.
 */
package com.android.medicine.bean.quickCheck.symptom;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 症状百科
 */
public class BN_SymptomWiki extends MedicineBaseModel {

    private BN_SymptomWikiBody body;

    public BN_SymptomWikiBody getBody() {
        return body;
    }

    public void setBody(BN_SymptomWikiBody body) {
        this.body = body;
    }
}
