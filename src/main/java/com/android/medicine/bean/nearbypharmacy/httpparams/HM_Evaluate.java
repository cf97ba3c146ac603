/*
 * Holds a groupId plus currPage and pageSize for paging customer evaluations; the constructor
 * copies the three arguments without checking them.
 */
package com.android.medicine.bean.nearbypharmacy.httpparams;

import com.android.devModel.HttpParamsModel;

/**
 * 顾客评价
 */

public class HM_Evaluate extends HttpParamsModel{

    public  String groupId;
    public int currPage;
    public  int pageSize;

    public HM_Evaluate(String groupId, int currPage, int pageSize) {
        this.groupId = groupId;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
