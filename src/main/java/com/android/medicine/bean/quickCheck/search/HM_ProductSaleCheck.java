/*
 * Holds a scan check request made of a branch id and a code, both strings set once by the
 * constructor.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.devModel.HttpParamsModel;

/**
 * 请求参数: 扫码
 * branchId 门店ID,code 条码
 */
public class HM_ProductSaleCheck extends HttpParamsModel {

    public String branchId;
    public String code;

    public HM_ProductSaleCheck(String branchId, String code) {
        this.branchId = branchId;
        this.code = code;
    }
}
