/*
 * Wraps one branch product id, with no token, as the only value of this product lookup.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.devModel.HttpParamsModel;

public class HM_QueryProByBranchProId extends HttpParamsModel {
    public String branchProId;

    public HM_QueryProByBranchProId(String branchProId) {
        super();
        this.branchProId = branchProId;
    }

}
