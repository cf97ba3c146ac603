/*
 * Pairs MedicineBaseModel with one BN_RemoveExpiredMessageResultBody, read and replaced through a
 * getter and setter; with no constructor declared, instances come from the implicit no-argument
 * constructor.
 */
package com.android.medicine.bean.expiredMsg;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 
 * @ClassName: BN_RemoveExpiredMessageResult
 * @Description: 批量删除过期信息返回结果
 */

public class BN_RemoveExpiredMessageResult extends MedicineBaseModel {

    private BN_RemoveExpiredMessageResultBody body;

    public BN_RemoveExpiredMessageResultBody getBody() {
        return body;
    }

    public void setBody(BN_RemoveExpiredMessageResultBody body) {
        this.body = body;
    }

}
