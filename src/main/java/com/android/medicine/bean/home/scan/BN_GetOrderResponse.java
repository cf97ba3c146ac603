/*
 * Response model carrying a BN_GetOrderData body, with a toString that embeds the body's own
 * toString inside a fixed bracketed label.
 */
package com.android.medicine.bean.home.scan;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_GetOrderResponse extends MedicineBaseModel{

    private BN_GetOrderData body;


    public BN_GetOrderData getBody() {
        return body;
    }

    public void setBody(BN_GetOrderData body) {
        this.body = body;
    }

    /**
     * Uses string concatenation, so a null body prints as body=null instead of throwing.
     */
    @Override
    public String toString() {
        return "BN_OrderCheckResponse [body=" + body + "]";
    }
}
