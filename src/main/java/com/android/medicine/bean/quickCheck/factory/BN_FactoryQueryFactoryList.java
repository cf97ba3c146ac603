/*
 * Response wrapper for a list of factories; its body holds the list, and getBody returns null
 * until setBody has been called.
 */
package com.android.medicine.bean.quickCheck.factory;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_FactoryQueryFactoryList extends MedicineBaseModel {

    private BN_FactoryQueryFactoryListBody body;

    public BN_FactoryQueryFactoryListBody getBody() {
        return body;
    }

    public void setBody(BN_FactoryQueryFactoryListBody body) {
        this.body = body;
    }
}
