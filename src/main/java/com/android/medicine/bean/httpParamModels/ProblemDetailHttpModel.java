/*
 * Carries a paged query keyed by classId and teamId. currPage and pageSize are plain ints copied
 * without checks, so zero or negative values pass through unchanged.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class ProblemDetailHttpModel extends HttpParamsModel{
    public String classId;
    public String teamId;
    public int currPage;
    public int pageSize;

    public ProblemDetailHttpModel(String classId, String teamId, int currPage, int pageSize) {
        this.classId = classId;
        this.teamId = teamId;
        this.currPage = currPage;
        this.pageSize = pageSize;
    }
}
