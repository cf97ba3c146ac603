/*
 * Request parameters that name one rule of one disease; the constructor stores both ids as given
 * and does not check them for null.
 */
package com.android.medicine.bean.quickCheck.disease.httpParams;

import com.android.devModel.HttpParamsModel;

/*
* 处方详情
* */
public class HM_DiseaseFormulaDetail extends HttpParamsModel {
    public String diseaseId;

    public String ruleId;


    public HM_DiseaseFormulaDetail(String diseaseId,String ruleId){
        this.diseaseId = diseaseId;
        this.ruleId = ruleId;
    }
}
