/*
 * Holds a single BN_ExpiredMsgBody on top of MedicineBaseModel, read and replaced through a plain
 * getter and setter.
 */
package com.android.medicine.bean.expiredMsg;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 
 * @ClassName: BN_ExpiredMsg
 * @Description: 过期消息的Msg
 */

public class BN_ExpiredMsg extends MedicineBaseModel {

    private BN_ExpiredMsgBody body;

    public BN_ExpiredMsgBody getBody() {
        return body;
    }

    public void setBody(BN_ExpiredMsgBody body) {
        this.body = body;
    }

}
