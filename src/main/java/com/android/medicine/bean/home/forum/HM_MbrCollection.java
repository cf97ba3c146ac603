/*
 * Request parameters for collecting an object: the token, the object id and an object type code
 * listed in the field note.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

public class HM_MbrCollection extends HttpParamsModel{

    /**
     * token : 1234
     * objID : 123
     * objType : 0
     */

    public String token;
    public String objID;
    public int objType;//收藏类型信息(帖子0，咨询1，专家2发帖管理3)

    public HM_MbrCollection(String token, String objID, int objType) {
        this.token = token;
        this.objID = objID;
        this.objType = objType;
    }

}
