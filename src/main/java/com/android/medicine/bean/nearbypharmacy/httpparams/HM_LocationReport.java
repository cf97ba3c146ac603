/*
 * Carries device, cityName and deviceToken for a location report; deviceType is not a constructor
 * argument.
 */
package com.android.medicine.bean.nearbypharmacy.httpparams;

import com.android.devModel.HttpParamsModel;

/**
 * 地理位置上报
 */
public class HM_LocationReport extends HttpParamsModel {

    public String device;
    public String cityName;
    public String deviceToken;
    public int deviceType;

    public HM_LocationReport(String device, String cityName,String deviceToken) {
        this.device = device;
        this.cityName = cityName;
        this.deviceToken = deviceToken;
        // deviceType is fixed at 1 for every instance; only a later write to the public field
        // changes it.
        this.deviceType = 1;
    }
}
