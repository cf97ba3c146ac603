package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_ShippingGoodsBranch extends HttpParamsModel{
    //	city	是	string	Length(1,64)	地区
    //	pid	否	string	Length(3,64)	商品ID
    //	longitude	否	double	Length(1,20)	经度
    //	latitude	否	double	Length(1,20)	纬度
    public String city;
    public String pid;
    /**
     * Primitive doubles cannot be null, so an unknown position must still be passed as a number.
     */
    public double longitude;
    public double latitude;

    public HM_ShippingGoodsBranch(String city,String pid,double longitude,double latitude) {
        this.city =city;
        this.pid =pid;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
