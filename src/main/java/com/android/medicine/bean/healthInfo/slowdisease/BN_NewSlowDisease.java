/*
 * Extends MedicineBaseModel with a private BN_NewSlowDiseaseListBody body, so it is reached only
 * through getBody and setBody and is null until set.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

import com.android.medicineCommon.bean.MedicineBaseModel;

//查询是否有新资讯请求
public class BN_NewSlowDisease extends MedicineBaseModel {
    private BN_NewSlowDiseaseListBody body;

    public BN_NewSlowDiseaseListBody getBody() {
        return body;
    }

    public void setBody(BN_NewSlowDiseaseListBody body) {
        this.body = body;
    }
}
