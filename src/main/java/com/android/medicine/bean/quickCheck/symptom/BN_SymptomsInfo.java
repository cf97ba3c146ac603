/*
 * Serializable response wrapper for symptom info whose body is a BN_SymptomsInfoListBody.
 */
package com.android.medicine.bean.quickCheck.symptom;

import com.android.medicineCommon.bean.MedicineBaseModel;

import java.io.Serializable;

/**
 * (症状)
 */
public class BN_SymptomsInfo extends MedicineBaseModel implements Serializable{

    /**
     * The id is fixed so Java serialization does not derive one from the class shape.
     */
    private static final long serialVersionUID = -2591165958323232721L;

    private BN_SymptomsInfoListBody body;

    /**
     * This is the only constructor, so every instance carries an eventType that is handed to the
     * base class.
     */
    public BN_SymptomsInfo(String eventType) {
        super(eventType);
    }

    public BN_SymptomsInfoListBody getBody() {
        return body;
    }

    public void setBody(BN_SymptomsInfoListBody body) {
        this.body = body;
    }
}
