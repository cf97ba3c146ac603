/*
 * Request parameters for saving a user log entry: channel, type, device type and code, city, token
 * and mobile, all set by the constructor, plus a userType field that starts at 1.
 */
package com.android.medicine.bean.useroperate;

import com.android.devModel.HttpParamsModel;

public class HM_UserSaveLog extends HttpParamsModel {
    public String channel;
    public int type;
    public int deviceType;
    public String deviceCode;
    public String city;
    public String token;
    public String mobile;

    public int userType = 1;// 固定值


    public HM_UserSaveLog(String channel, int type, int deviceType, String deviceCode, String city, String token, String mobile) {
        this.channel = channel;
        this.type = type;
        this.deviceType = deviceType;
        this.deviceCode = deviceCode;
        this.city = city;
        this.token = token;
        this.mobile = mobile;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * userType is the only field with a setter. The constructor never assigns it, so it stays 1
     * unless this method is called.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }
}
