/*
 * Holds the paging parameters currPage and pageSize for the symptom wiki request.
 * HM_AssociationDisease extends this class to reuse them.
 */
package com.android.medicine.bean.quickCheck.symptom.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_SymptomWiki extends HttpParamsModel {
    public int currPage;
    public int pageSize;

    public HM_SymptomWiki(int currPage, int pageSize) {
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
