/*
 * Request parameters for one proDrugId plus a location, with no token field.
 */
package com.android.medicine.bean.my.shippinggoods;

import com.android.devModel.HttpParamsModel;

public class HM_ShippingGoodsDetail extends HttpParamsModel {

    public String proDrugId;
    /**
     * The coordinates and city are kept as strings exactly as passed; nothing here parses them or
     * checks their range.
     */
    public String longitude;
    public String latitude;
    public String city;
    public HM_ShippingGoodsDetail(String proDrugId, String longitude, String latitude, String city){
        this.proDrugId = proDrugId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.city = city;
    }
}
