package com.android.medicine.bean.home.panicbuying;

import com.android.devModel.HttpParamsModel;

/**
 * Holds cityName, as HM_Panicbuying does; the full flash-sale list page also sends token and activityId.
 */
public class HM_PanicbuyingList extends HttpParamsModel {

    public String cityName;//城市

    public String token;
    public String activityId;

    public HM_PanicbuyingList(String cityName) {
        this.cityName = cityName;
    }

    public HM_PanicbuyingList(String cityName, String token, String activityId) {
        this.cityName = cityName;
        this.token = token;
        this.activityId = activityId;
    }
}
