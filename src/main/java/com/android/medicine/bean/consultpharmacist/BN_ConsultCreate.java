/*
 * Serializable wrapper around a BN_ConsultCreateBody. The fixed serialVersionUID keeps stored
 * forms readable across compatible changes to the class.
 */
package com.android.medicine.bean.consultpharmacist;

import com.android.medicineCommon.bean.MedicineBaseModel;

import java.io.Serializable;

public class BN_ConsultCreate extends MedicineBaseModel implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private BN_ConsultCreateBody body;

    public BN_ConsultCreateBody getBody() {
        return body;
    }

    public void setBody(BN_ConsultCreateBody body) {
        this.body = body;
    }
    
}
