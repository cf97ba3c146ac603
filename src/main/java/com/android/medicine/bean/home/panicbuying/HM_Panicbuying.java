/*
 * Request parameters for panic-buying data, carrying only the city name.
 */
package com.android.medicine.bean.home.panicbuying;

import com.android.devModel.HttpParamsModel;

public class HM_Panicbuying extends HttpParamsModel {

    public String cityName;//城市

    public HM_Panicbuying(String cityName) {
        this.cityName = cityName;
    }
}
