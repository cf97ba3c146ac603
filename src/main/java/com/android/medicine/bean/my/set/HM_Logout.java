/*
 * Request parameters holding only the session token, stored as given.
 */
package com.android.medicine.bean.my.set;

import com.android.devModel.HttpParamsModel;

public class HM_Logout extends HttpParamsModel {

    public String token;

    public HM_Logout(String token){
        this.token = token;
    }
}
