/*
 * Paged query parameters for pharmacies that accept a coupon, located by longitude and latitude
 * strings and optionally a city name.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.devModel.HttpParamsModel;

/**
 * 获取领券适符合药店列表
 */

public class HM_QuerySuitablePharmacy extends HttpParamsModel {
    /**
     * Passing five arguments picks this overload and leaves city null. The six-argument overload
     * below takes city first, which shifts lng and lat one slot to the right.
     */
    public HM_QuerySuitablePharmacy (String lng,String lat,String couponId,int page,int pageSize ){
        this.lng = lng;
        this.lat = lat;
        this.couponId = couponId;
        this.page = page;
        this.pageSize = pageSize;

    }

    /**
     * 经度
     */
    public String lng;
    /**
     * 纬度
     */
    public String lat;
    /**
     * 优惠券id
     */
    public String couponId;

    /**
     * 页码
     */
    public int page;
    /**
     * 一页显示数量
     */
    public int pageSize;
    /** 城市名称 */
    public String city;

    public HM_QuerySuitablePharmacy (String city,String lng,String lat,String couponId,int page,int pageSize ){
        this.city = city;
        this.lng = lng;
        this.lat = lat;
        this.couponId = couponId;
        this.page = page;
        this.pageSize = pageSize;
    }
}
