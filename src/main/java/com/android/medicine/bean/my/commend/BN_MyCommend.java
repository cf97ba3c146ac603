/*
 * A response model whose body is the shared BN_CommonBody type, stored and returned by reference
 * through its getter and setter.
 */
package com.android.medicine.bean.my.commend;

import com.android.medicine.bean.BN_CommonBody;
import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_MyCommend extends MedicineBaseModel {
    private BN_CommonBody body;

    public BN_CommonBody getBody() {
        return body;
    }

    public void setBody(BN_CommonBody body) {
        this.body = body;
    }
}
