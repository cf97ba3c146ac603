/*
 * Request parameters holding a single integer object type, which is set through the constructor.
 */
package com.android.medicine.bean.home.nearbypharmacy;

import com.android.devModel.HttpParamsModel;

public class HM_QueryReasons extends HttpParamsModel {

    public int objType;

    public HM_QueryReasons(int objType) {
        this.objType = objType;
    }
}
