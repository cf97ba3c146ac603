/*
 * Holds request parameters that pair a token with a branch id. The constructor fills both as
 * public fields.
 */
package com.android.medicine.bean.pharmacies;

import com.android.devModel.HttpParamsModel;

public class HM_QueryValidAddresses extends HttpParamsModel {

    public String token;
    public String branchId;

    public HM_QueryValidAddresses(String token, String branchId) {
        this.token = token;
        this.branchId = branchId;
    }
}
