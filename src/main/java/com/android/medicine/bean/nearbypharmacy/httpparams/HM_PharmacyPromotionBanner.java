/*
 * Holds a branchId with currPage and pageSize for a paged promotion banner query; zero or negative
 * page values are stored as given.
 */
package com.android.medicine.bean.nearbypharmacy.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_PharmacyPromotionBanner extends HttpParamsModel{

    public String branchId;
    public  int currPage;
    public int pageSize;


    public HM_PharmacyPromotionBanner(String branchId,  int currPage, int pageSize) {
        super();
        this.branchId = branchId;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }

}
