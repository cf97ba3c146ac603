/*
 * Holds a symptom detail request with a single field, spmCode, set by the constructor.
 */
package com.android.medicine.bean.quickCheck.symptom.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_SymptomDetailBaseInfo extends HttpParamsModel {
    public String spmCode;//症状唯一编号

    public HM_SymptomDetailBaseInfo(String spmCode) {
        this.spmCode = spmCode;
    }
}
