/*
 * Request parameters for a paged query: a page number and a page size, plus an optional class id
 * that narrows the results.
 */
package com.android.medicine.bean.quickCheck.disease.httpParams;

import com.android.devModel.HttpParamsModel;

/*
* 疾病百科分页
* */
public class HM_DiseaseCommon extends HttpParamsModel {
    public int currPage;

    public int pageSize;

    public String currClassId;

    public HM_DiseaseCommon(int currPage,int pageSize){
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
    /**
     * Use this form to filter by class; the two-argument form leaves currClassId null.
     */
    public HM_DiseaseCommon(int currPage,int pageSize,String currClassId){
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.currClassId=currClassId;
    }
}
