/*
 * Request parameters built by three constructors, each adding one more of token, platformFlag,
 * groupId and ncdId. Fields that are not passed stay null.
 */
package com.android.medicine.bean.mysubscription;

import com.android.devModel.HttpParamsModel;

public class HM_Subscription extends HttpParamsModel{
    public String token;
    public String platformFlag;
    public String groupId;
    public String ncdId;

    public HM_Subscription(String token){
        this.token = token;
    }

    public HM_Subscription(String token,String platformFlag,String groupId){
        this.token = token;
        this.platformFlag = platformFlag;
        this.groupId = groupId;
    }

    /**
     * Only this constructor sets ncdId. The other two leave it null.
     */
    public HM_Subscription(String token,String platformFlag,String groupId,String ncdId){
        this.token = token;
        this.platformFlag = platformFlag;
        this.groupId = groupId;
        this.ncdId = ncdId;
    }
}
