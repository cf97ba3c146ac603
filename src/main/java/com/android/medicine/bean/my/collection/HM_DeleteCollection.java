/*
 * Request parameters that identify one object by a string id and an integer type code, along with
 * the user token. The single constructor sets all three fields.
 */
package com.android.medicine.bean.my.collection;

import com.android.devModel.HttpParamsModel;

public class HM_DeleteCollection extends HttpParamsModel {
    /**
     * 用户token
     */
    public String token;
    /**
     * 对象id
     */
    public String objID;
    /**
     * 类型 1：症状 2：疾病 3：杂症 4：帖子
     */
    public int objType;

    public HM_DeleteCollection(String token, String objID, int objType) {
        this.token = token;
        this.objID = objID;
        this.objType = objType;
    }
}
