/*
 * Request parameters for a paged coupon query: a token, a page number, a page size, a string all
 * flag and a string type code.
 */
package com.android.medicine.bean.my.coupon;

import com.android.devModel.HttpParamsModel;

public class HM_CouponList extends HttpParamsModel {

    /**
     * token
     */
    public String token;
    /**
     * 当前页
     */
    public int page;
    /**
     * 条数
     */
    public int pageSize;
    /**
     * 全部券
     */
    public String all;

    /**
     * 优惠券状态类型 0-医院优惠券  1-通用优惠券
     */
    public String type;


    /**
     * @param all      1、all:true时 等于查询所有有效优惠券 2、all:false时 等于查询医院优惠券
     */
    public HM_CouponList(String token, int page, int pageSize, String all) {
        this.token = token;
        this.page = page;
        this.pageSize = pageSize;
        this.all = all;
        // Every instance gets type "1", which the field note maps to general coupons, whatever
        // value all has.
        this.type = "1";
    }
}
