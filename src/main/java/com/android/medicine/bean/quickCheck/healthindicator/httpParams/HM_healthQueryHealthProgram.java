/*
 * Holds a page number and page size for a paged request; the constructor copies both ints as
 * given, with no range check.
 */
package com.android.medicine.bean.quickCheck.healthindicator.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_healthQueryHealthProgram extends HttpParamsModel{
    public int  currPage;
    public int    pageSize;

    public HM_healthQueryHealthProgram(int currPage,int pageSize){

        this.currPage= currPage;

        this.pageSize = pageSize;
    }
}
