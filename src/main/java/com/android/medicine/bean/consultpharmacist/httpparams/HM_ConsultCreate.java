/*
 * Holds the parameters of one request as public fields of an HttpParamsModel. Callers either use
 * the no-argument constructor and assign fields one by one, or use the nine-argument constructor
 * to set all of them except v at once.
 */
package com.android.medicine.bean.consultpharmacist.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_ConsultCreate extends HttpParamsModel {

    public String token;
    public String title;
    public String imgUrls;
    public String city;
    public String deviceType;
    public String lon;
    public String lat;
    /**
     * The only field with a preset value. Neither constructor assigns it, so it stays "2.1" unless
     * a caller overwrites it.
     */
    public String v = "2.1";
    public int location;
    public String branchId;


    /**
     * Leaves every field except v at its Java default (null or 0), so the caller must assign
     * whatever the request needs.
     */
    public HM_ConsultCreate() {
    }

    public HM_ConsultCreate(String token, String title, String imgUrls,
                            String city, String deviceType, String lon, String lat, int location, String branchId) {
        this.token = token;
        this.title = title;
        this.imgUrls = imgUrls;
        this.city = city;
        this.deviceType = deviceType;
        this.lon = lon;
        this.lat = lat;
        this.location = location;
        this.branchId = branchId;
    }
}
