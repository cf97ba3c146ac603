/*
 * Request parameters for the member center call: a token and the current city, both public and set
 * by the only constructor.
 */
package com.android.medicine.bean.membercenter.httpparam;

import com.android.devModel.HttpParamsModel;

public class HM_MemberCenter extends HttpParamsModel {

    public String token;
    /**
     * 当前城市
     */
    public String cityName;

    public HM_MemberCenter(String token, String cityName) {
        this.token = token;
        this.cityName = cityName;
    }

}
