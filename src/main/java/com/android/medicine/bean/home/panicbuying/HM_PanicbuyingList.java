package com.android.medicine.bean.home.panicbuying;

import com.android.devModel.HttpParamsModel;

/**
 * Holds the same single cityName field as HM_Panicbuying.
 */
public class HM_PanicbuyingList extends HttpParamsModel {

    public String cityName;//城市

    public HM_PanicbuyingList(String cityName) {
        this.cityName = cityName;
    }
}
