/*
 * Wraps a public BN_PharmacyCommentListBody on MedicineBaseModel. Code may read the field directly
 * or through getBody, and it is null until set.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_PharmacyCommentListAll extends MedicineBaseModel {
    public BN_PharmacyCommentListBody body;

    public BN_PharmacyCommentListBody getBody() {
        return body;
    }

    public void setBody(BN_PharmacyCommentListBody body) {
        this.body = body;
    }
}
