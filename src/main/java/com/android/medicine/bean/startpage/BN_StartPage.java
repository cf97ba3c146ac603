/*
 * Response model for the start-page configuration call, carrying its payload in a body alongside
 * the shared base-model fields.
 */
package com.android.medicine.bean.startpage;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 获取启动页配置
 */
public class BN_StartPage extends MedicineBaseModel {

    private BN_StartPageBody body;

    public BN_StartPageBody getBody() {
        return body;
    }

    public void setBody(BN_StartPageBody body) {
        this.body = body;
    }
}
