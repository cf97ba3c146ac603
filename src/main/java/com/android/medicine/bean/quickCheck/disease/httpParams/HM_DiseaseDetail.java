/*
 * Request parameters that name one disease by id or by name.
 */
package com.android.medicine.bean.quickCheck.disease.httpParams;

import com.android.devModel.HttpParamsModel;

/*
* 疾病百科
* */
public class HM_DiseaseDetail extends HttpParamsModel{
    public String diseaseName;

    public String diseaseId;


    /**
     * Leaves both fields null; callers then assign diseaseName or diseaseId directly, since no
     * constructor sets diseaseName.
     */
    public HM_DiseaseDetail(){}

    public HM_DiseaseDetail(String diseaseId){
        this.diseaseId=diseaseId;
    }
}
