/*
 * Holds branchId, index, currPage and pageSize for a promotion product query; index is a String
 * stored as passed, with no parsing.
 */
package com.android.medicine.bean.nearbypharmacy.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_PromotionProduct extends HttpParamsModel{

    public String branchId;
    public String index;
    public  int currPage;
    public int pageSize;  // 每页条数
    
    public HM_PromotionProduct(String branchId,  String index,int currPage, int pageSize) {
        super();
        this.branchId = branchId;
        this.index=index;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }

}
