/*
 * Parameters for a paged keyword product search, with province and city, a token and an int type
 * code.
 */
package com.android.medicine.bean.quickCheck.product.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_DrugQueryProductByKeyword extends HttpParamsModel{
    public int currPage;//当前页数
    public int pageSize;//每页页数
    public String keyword;//搜索关键字
    public String province;//省
    public String city;
    public String token;
    public int type;


    /**
     * Arguments are positional and three of them are ints, so swapping currPage, pageSize or type
     * still compiles; each value is stored unchanged.
     */
    public HM_DrugQueryProductByKeyword(int currPage,int pageSize,String keyword,String province,String city,String token,int type){

        this.currPage = currPage;

        this.pageSize = pageSize;

        this.keyword =keyword;

        this.province=province;

        this.city = city;

        this.token = token;

        this.type = type;

    }
}
