/*
 * Holds branchId, token, currPage and pageSize for a paged coupon list. version has no constructor
 * argument, so it stays null unless the public field is assigned directly.
 */
package com.android.medicine.bean.nearbypharmacy.httpparams;

import com.android.devModel.HttpParamsModel;

/**
 * 我的优惠券
 */

public class HM_PharmacyCoupon extends HttpParamsModel{

    public String version;
    public String branchId;
    public String token;
    public  int currPage;
    public int pageSize;

    public HM_PharmacyCoupon(String branchId, String token, int currPage, int pageSize) {
        super();
        this.branchId = branchId;
        this.token = token;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }

}
