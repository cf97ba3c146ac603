/*
 * Request parameters for a paged product list under one disease and formula, narrowed by province
 * and city; the HM_QueryProductList constructor stores the paging values.
 */
package com.android.medicine.bean.quickCheck.disease.httpParams;

import com.android.medicine.bean.httpParamModels.HM_QueryProductList;

/*
* 处方药品列表
* */
public class HM_DiseaseFormulaProductList extends HM_QueryProductList {
    public String diseaseId;

    public String formulaId;

    public String province;
    public String city;

    public HM_DiseaseFormulaProductList(String diseaseId,String formulaId,int currPage,int pageSize,
                                        String province,String city,String v){
        super(currPage, pageSize);

        this.diseaseId = diseaseId;
        this.formulaId = formulaId;
        this.province=province;
        this.city=city;
        // No v field is declared here, so this sets the one inherited from HM_QueryProductList.
        this.v=v;
    }
}
