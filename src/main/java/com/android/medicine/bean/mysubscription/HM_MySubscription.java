/*
 * Request parameters with a token and optional platformFlag and groupId. The one-argument
 * constructor leaves the last two null.
 */
package com.android.medicine.bean.mysubscription;

import com.android.devModel.HttpParamsModel;

public class HM_MySubscription extends HttpParamsModel{
    public String token;
    public String platformFlag;
    public String groupId;

    public HM_MySubscription(String token) {
        this.token = token;
    }

    public HM_MySubscription(String token,String platformFlag,String groupId) {
        this.token = token;
        this.platformFlag = platformFlag;
        this.groupId = groupId;
    }
}
