/*
 * Request parameters for a paged product list of one disease, filtered by type, province and city,
 * with paging passed up to HM_QueryProductList.
 */
package com.android.medicine.bean.quickCheck.disease.httpParams;

import com.android.medicine.bean.httpParamModels.HM_QueryProductList;

/*
* 疾病药品列表
* */
public class HM_DiseaseProductList extends HM_QueryProductList {
    public String diseaseId;

    public String type;
    public String province;
    public String city;
    //APP版本号，服务器判断有无修改
    public String v;

    public HM_DiseaseProductList(String diseaseId, String type, int currPage, int pageSize,
                                 String province, String city, String v){

        // The super call must come first, so the parent stores the page values before this class
        // sets its own fields; v is then set on the field declared in this class.
        super(currPage, pageSize);
        this.diseaseId = diseaseId;
        this.type = type;
        this.province=province;
        this.city=city;
        this.v=v;
    }
}
