/*
 * Request parameters for cancelling a collection: token, object id and object type, the same three
 * fields as HM_MbrCollection.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

public class HM_CancelCollection extends HttpParamsModel{

    /**
     * token : 1234
     * objID : 123
     * objType : 0
     */

    public String token;
    public String objID;
    public int objType;

    public HM_CancelCollection(String token, String objID, int objType) {
        this.token = token;
        this.objID = objID;
        this.objType = objType;
    }

}
