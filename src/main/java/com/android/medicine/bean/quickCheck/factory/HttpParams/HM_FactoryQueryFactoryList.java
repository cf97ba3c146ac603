/*
 * Request parameters for a paged factory list, holding only the page number and page size given to
 * the constructor.
 */
package com.android.medicine.bean.quickCheck.factory.HttpParams;

import com.android.devModel.HttpParamsModel;

public class HM_FactoryQueryFactoryList extends HttpParamsModel{

    public int currPage;
    public int pageSize;

    public HM_FactoryQueryFactoryList(int currPage,int pageSize){
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
