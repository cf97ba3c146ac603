/*
 * Response model for the latest-version query. Its only constructor takes an event type and passes
 * it to the base model, so no no-argument constructor exists.
 */
package com.android.medicine.bean.version.httpParams;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_SystemGetLastVersion extends MedicineBaseModel {

    private BN_SystemGetLastVersionBody body;

    public BN_SystemGetLastVersionBody getBody() {
        return body;
    }

    public void setBody(BN_SystemGetLastVersionBody body) {
        this.body = body;
    }

    public BN_SystemGetLastVersion(String eventType) {
        super(eventType);
    }
}
