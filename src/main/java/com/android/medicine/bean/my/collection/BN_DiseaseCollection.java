/*
 * A response model created with an event type passed to the MedicineBaseModel constructor. It
 * carries a BN_DiseaseCollectionBody that stays null until setBody is called.
 */
package com.android.medicine.bean.my.collection;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_DiseaseCollection extends MedicineBaseModel {
    public BN_DiseaseCollection(String eventType) {
        super(eventType);
    }

    private BN_DiseaseCollectionBody body;

    public BN_DiseaseCollectionBody getBody() {
        return body;
    }

    public void setBody(BN_DiseaseCollectionBody body) {
        this.body = body;
    }
}
