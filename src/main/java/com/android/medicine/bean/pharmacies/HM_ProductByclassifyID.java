/*
 * Holds the request parameters for fetching the products of one classify id at one branch, a page
 * at a time. The constructor fills all four public fields, and they stay writable afterward.
 */
package com.android.medicine.bean.pharmacies;

import com.android.devModel.HttpParamsModel;

public class HM_ProductByclassifyID extends HttpParamsModel {

    public String branchId;
    public String classifyId;
    public int currPage;
    public int pageSize;

    public HM_ProductByclassifyID(String branchId, String classifyId, int currPage, int pageSize) {

        this.branchId = branchId;
        this.classifyId = classifyId;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
