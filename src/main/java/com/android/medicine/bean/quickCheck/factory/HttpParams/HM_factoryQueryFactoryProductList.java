/*
 * Request parameters for a paged product list of one factory, narrowed by province and city and
 * carrying the version string v.
 */
package com.android.medicine.bean.quickCheck.factory.HttpParams;

import com.android.devModel.HttpParamsModel;

public class HM_factoryQueryFactoryProductList extends HttpParamsModel {
    public String factoryCode;
    public int currPage;
    public int pageSize;

    public String province;
    public String city;
    /**
     * Unlike the other fields, v is private, so after construction only code inside this class can
     * read or change it.
     */
    private String v; // APP版本号，服务器判断有无修改
    public HM_factoryQueryFactoryProductList(String factoryCode,int currPage,int pageSize,String province,String city,String v){
        this.factoryCode = factoryCode;
        this.currPage = currPage;
        this.pageSize = pageSize;
        this.province=province;
        this.city=city;
        this.v=v;
    }

}
