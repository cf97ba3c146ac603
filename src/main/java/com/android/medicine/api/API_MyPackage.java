package com.android.medicine.api;

/**
 * 我的 -- 套餐服务类
 *
 */
public class API_MyPackage {
    /**
     * 我的套餐订单
     */
    public static void getMyPackageList() {
    }
}
