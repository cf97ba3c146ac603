/*
 * Response wrapper whose body holds BN_healthQueryHealthProgramBodyList entries; getBody returns
 * null until setBody has been called.
 */
package com.android.medicine.bean.quickCheck.healthindicator;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_healthQueryHealthProgram extends MedicineBaseModel {

    private BN_healthQueryHealthProgramBody body;

    public BN_healthQueryHealthProgramBody getBody() {
        return body;
    }

    public void setBody(BN_healthQueryHealthProgramBody body) {
        this.body = body;
    }
}
