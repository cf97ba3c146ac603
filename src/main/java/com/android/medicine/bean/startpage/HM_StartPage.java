/*
 * Request parameters for the start-page call, holding a province and city set once through the
 * constructor as public fields.
 */
package com.android.medicine.bean.startpage;

import com.android.devModel.HttpParamsModel;

public class HM_StartPage extends HttpParamsModel {
    public String province;
    public String city;


    public HM_StartPage(String province, String city) {
        this.province = province;
        this.city = city;
    }
}
