/*
 * Holds a sale check request keyed by branch id and grouped product id instead of a code, both set
 * by the constructor.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.devModel.HttpParamsModel;

public class HM_ProductSaleCheckV430 extends HttpParamsModel {

    public String branchId;//门店ID
    public String groupProId;//组包商品ID

    public HM_ProductSaleCheckV430(String branchId, String groupProId) {
        this.branchId = branchId;
        this.groupProId = groupProId;
    }
}
