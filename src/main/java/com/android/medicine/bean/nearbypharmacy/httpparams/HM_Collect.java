/*
 * Carries token, objId, objType and method for adding or cancelling a favourite. method is a
 * String, so its codes travel as text such as "1", not as ints.
 */
package com.android.medicine.bean.nearbypharmacy.httpparams;

import com.android.devModel.HttpParamsModel;

/**
 * 收藏
 */
public class HM_Collect extends HttpParamsModel {

    public String token;
    public String objId;
    public int objType;
    public String method; // 1：添加收藏；2：取消收藏

    public HM_Collect( String token, String objId, int objType, String method) {
        this.token = token;
        this.objId = objId;
        this.objType = objType;
        this.method = method;
    }
}
