/*
 * Request parameters that carry only a city, kept in a public field as passed.
 */
package com.android.medicine.bean.banner;

import com.android.devModel.HttpParamsModel;

public class HM_MainHomeQueryBanner extends HttpParamsModel{

    public String city;
   
    public HM_MainHomeQueryBanner(String city) {
       this.city = city;
    }
}
