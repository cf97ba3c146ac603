/*
 * Bundles the parameters of a query for products by keyword id: the id, paging, location, token,
 * type and v. The single constructor sets them all into public fields.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.devModel.HttpParamsModel;

/**
 * 请求参数: 按关键词id查询商品
 */
public class HM_DrugQueryProductByKwId extends HttpParamsModel {

    /*kwId 关键字id
        currPage 页号
        pageSize 页大小
        province 省份
        city 城市
        token 用户token
        type 类型*/
    public String kwId;
    public int currPage;
    public int pageSize;
    public String city;
    public String province;
    public String token;
    public int type;
    public String v;

    /**
     * Takes province before city, the reverse of the field order, so callers must pass the two
     * strings in this order.
     */
    public HM_DrugQueryProductByKwId(String kwId, int currPage, int pageSize, String province, String city, String token, int type, String v) {
        this.kwId = kwId;
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.city = city;
        this.province = province;
        this.token = token;
        this.type = type;
        this.v = v;
    }
}
