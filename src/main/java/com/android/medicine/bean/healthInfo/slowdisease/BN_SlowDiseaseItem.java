/*
 * Extends MedicineBaseModel with a public BN_SlowDiseaseItemBody body, whose list holds
 * BN_SlowDiseaseItemInfo entries; body stays null until set.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

import com.android.medicineCommon.bean.MedicineBaseModel;

//检索慢病详情的列表
public class BN_SlowDiseaseItem extends MedicineBaseModel{
    public BN_SlowDiseaseItemBody body;

    public BN_SlowDiseaseItemBody getBody() {
        return body;
    }

    public void setBody(BN_SlowDiseaseItemBody body) {
        this.body = body;
    }
}
