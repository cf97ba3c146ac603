/*
 * Response wrapper for related diseases that keeps a BN_AssociationDiseaseBody in one private
 * field with a getter and setter.
 */
package com.android.medicine.bean.quickCheck.symptom;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 相关疾病
 */
public class BN_AssociationDisease extends MedicineBaseModel {

    private BN_AssociationDiseaseBody body;

    public BN_AssociationDiseaseBody getBody() {
        return body;
    }

    public void setBody(BN_AssociationDiseaseBody body) {
        this.body = body;
    }
}
