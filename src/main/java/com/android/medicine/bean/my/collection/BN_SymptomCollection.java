/*
 * A response model created with an event type passed to the MedicineBaseModel constructor. It
 * carries a BN_SymptomCollectionBody that stays null until setBody is called.
 */
package com.android.medicine.bean.my.collection;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_SymptomCollection extends MedicineBaseModel {
    public BN_SymptomCollection(String eventType) {
        super(eventType);
    }

    private BN_SymptomCollectionBody body;

    public BN_SymptomCollectionBody getBody() {
        return body;
    }

    public void setBody(BN_SymptomCollectionBody body) {
        this.body = body;
    }
}
