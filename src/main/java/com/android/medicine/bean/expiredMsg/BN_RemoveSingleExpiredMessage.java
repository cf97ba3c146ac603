/*
 * Carries one BN_RemoveSingleExpiredMessageBody on a MedicineBaseModel, read and replaced through
 * a getter and setter.
 */
package com.android.medicine.bean.expiredMsg;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 
 * @ClassName: BN_RemoveSingleExpiredMessage
 * @Description: 过期单条信息
 */

public class BN_RemoveSingleExpiredMessage extends MedicineBaseModel {

    private BN_RemoveSingleExpiredMessageBody body;

    public BN_RemoveSingleExpiredMessageBody getBody() {
        return body;
    }

    /**
     * The only constructor, so every instance needs an eventType, which is handed unchanged to
     * MedicineBaseModel.
     */
    public BN_RemoveSingleExpiredMessage(String eventType){
        super(eventType);
    }

    public void setBody(BN_RemoveSingleExpiredMessageBody body) {
        this.body = body;
    }

}
