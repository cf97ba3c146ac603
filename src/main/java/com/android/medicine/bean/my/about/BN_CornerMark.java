/*
 * A response model whose body field holds a BN_CornerMarkBody of unread counters; the field stays
 * null until setBody stores one.
 */
package com.android.medicine.bean.my.about;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_CornerMark extends MedicineBaseModel {

    private BN_CornerMarkBody body;

    public BN_CornerMarkBody getBody() {
        return body;
    }

    public void setBody(BN_CornerMarkBody body) {
        this.body = body;
    }
}
