/*
 * Request parameters that locate one owned coupon by id, along with the caller's city, longitude
 * and latitude as strings and an optional shop id. The two constructors differ only in whether
 * branchId is filled.
 */
package com.android.medicine.bean.my.coupon;

import com.android.devModel.HttpParamsModel;

public class HM_MyCouponDetail extends HttpParamsModel {

    /**
     * token
     */
    public String token;
    /**
     * 用户所自有优惠券id
     */
    public String myCouponId;
    /**
     * 城市
     */
    public String city;
    /**
     * 经度
     */
    public String longitude;
    /**
     * 纬度
     */
    public String latitude;
    /**
     * 药店id
     */
    public String branchId;

    /**
     * All six arguments are strings in a fixed order, so swapping longitude and latitude compiles
     * but stores them reversed.
     */
    public HM_MyCouponDetail(String token, String myCouponId, String city, String longitude, String latitude, String branchId) {
        this.token = token;
        this.myCouponId = myCouponId;
        this.city = city;
        this.longitude = longitude;
        this.latitude = latitude;
        this.branchId = branchId;
    }

    /**
     * Leaves branchId null, so these parameters carry no shop id.
     */
    public HM_MyCouponDetail(String token, String myCouponId, String city, String longitude, String latitude) {
        this.token = token;
        this.myCouponId = myCouponId;
        this.city = city;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
