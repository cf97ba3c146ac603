/*
 * Holds online product search parameters: branch id, city, coordinates, barcode and keyword, all
 * strings set by one constructor.
 */
package com.android.medicine.bean.quickCheck.searchNew;

import com.android.devModel.HttpParamsModel;

/**
 * 线上商品接口,请求参数:
 */
public class HM_MmallSearch extends HttpParamsModel {

    /*branchId 门店ID
    city 搜索城市
	longitude  经度
    latitude 纬度
	barcode 商品条码
	key 关键字搜索*/

    public String branchId;
    public String city;
    /**
     * Longitude and latitude are kept as strings, so numeric coordinates must be turned into text
     * before construction.
     */
    public String longitude;
    public String latitude;
    public String barcode;
    public String key;

    public HM_MmallSearch(String branchId, String city, String longitude, String latitude, String barcode, String key) {
        this.branchId = branchId;
        this.city = city;
        this.longitude = longitude;
        this.latitude = latitude;
        this.barcode = barcode;
        this.key = key;
    }
}
