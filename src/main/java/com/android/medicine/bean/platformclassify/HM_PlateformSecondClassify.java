/*
 * Holds the single class id sent for a second-level classification query.
 */
package com.android.medicine.bean.platformclassify;

import com.android.devModel.HttpParamsModel;

public class HM_PlateformSecondClassify extends HttpParamsModel {

    public String classId;

    public HM_PlateformSecondClassify(String classId){
        this.classId = classId;
    }
}
