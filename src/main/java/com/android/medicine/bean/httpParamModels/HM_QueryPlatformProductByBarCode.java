/*
 * Barcode search parameters: the barcode goes in key and the city alongside it, both set by the
 * constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 根据条形码搜索第三方药品
 */
public class HM_QueryPlatformProductByBarCode extends HttpParamsModel {

    /**
     * 条形码
     */
    public String key;

    public String city;

    public HM_QueryPlatformProductByBarCode(String key,String city) {
        this.key = key;
        this.city=city;
    }
}
