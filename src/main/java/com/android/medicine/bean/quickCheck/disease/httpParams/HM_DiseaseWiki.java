/*
 * Request parameters that hold only a page number and a page size for a paged listing; both are
 * stored as given, with no range check.
 */
package com.android.medicine.bean.quickCheck.disease.httpParams;

import com.android.devModel.HttpParamsModel;

/*
* 疾病百科分页
* */
public class HM_DiseaseWiki extends HttpParamsModel {
    public int currPage;

    public int pageSize;

    public HM_DiseaseWiki(int currPage,int pageSize){
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
