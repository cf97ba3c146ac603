/*
 * Extends MedicineBaseModel with a public BN_SlowDiseaseDetailBody body, whose list holds
 * BN_SlowDiseaseDetailInfo entries; body stays null until set.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

import com.android.medicineCommon.bean.MedicineBaseModel;

//我的专区-我关注的慢病详情
public class BN_SlowDiseaseDetail extends MedicineBaseModel {
    public BN_SlowDiseaseDetailBody body;

    public BN_SlowDiseaseDetailBody getBody() {
        return body;
    }

    public void setBody(BN_SlowDiseaseDetailBody body) {
        this.body = body;
    }
}
