/*
 * Wraps a single token as a request parameter object built on HttpParamsModel.
 */
package com.android.medicine.bean.pharmacies;

import com.android.devModel.HttpParamsModel;

public class HM_QueryAddress extends HttpParamsModel {

    public String token;

    public HM_QueryAddress(String token) {
        this.token = token;
    }
}
