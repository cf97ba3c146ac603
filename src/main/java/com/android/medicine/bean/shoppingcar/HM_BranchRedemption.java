/*
 * Wraps one branch JSON string, stored unchanged, as the only field of this request model.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.devModel.HttpParamsModel;

public class HM_BranchRedemption extends HttpParamsModel{
    public String branchJson;
    public HM_BranchRedemption(String branchJson) {
        super();
        this.branchJson = branchJson;
    }
}
