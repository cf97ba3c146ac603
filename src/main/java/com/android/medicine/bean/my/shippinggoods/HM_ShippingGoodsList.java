/*
 * Paged list request holding page, page size, a status code and the token, all stored as given.
 */
package com.android.medicine.bean.my.shippinggoods;

import com.android.devModel.HttpParamsModel;

public class HM_ShippingGoodsList extends HttpParamsModel {


    /**
     * Named values meant for the status field.
     */
    public interface Status {
        int status_1 = 1;
        int status_2 = 2;
        int status_3 = 3;
    }

    public int page;
    public int pagesize;
    public int status;
    public String token;
    /**
     * The statue argument goes into status; any int is accepted, not only a Status constant.
     */
    public HM_ShippingGoodsList(int page,int pagesize,int statue,String token){
        this.page = page;
        this.pagesize = pagesize;
        this.status = statue;
        this.token = token;
    }
}
