/*
 * Request parameters for checking whether an object is collected; unlike the collect and cancel
 * models, it carries no object type.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

public class HM_CheckCollection extends HttpParamsModel{

    /**
     * token : 1234
     * objID : 123
     */

    public String token;
    public String objID;

    public HM_CheckCollection(String token, String objID) {
        this.token = token;
        this.objID = objID;
    }

}
