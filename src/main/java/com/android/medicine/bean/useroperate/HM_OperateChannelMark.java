/*
 * Request parameters holding a channel key, an object id and remark, and a token, device code and
 * device type. All six are public fields filled by the one constructor, with no defaults of their
 * own.
 */
package com.android.medicine.bean.useroperate;

import com.android.devModel.HttpParamsModel;

public class HM_OperateChannelMark extends HttpParamsModel {
    public String cKey;
    public String objId;
    public String objRemark;
    public String token;
    public String deviceCode;
    public int deviceType;

    public HM_OperateChannelMark(String cKey, String objId, String objRemark, String token, String deviceCode, int deviceType) {
        this.cKey = cKey;
        this.objId = objId;
        this.objRemark = objRemark;
        this.token = token;
        this.deviceCode = deviceCode;
        this.deviceType = deviceType;
    }
}
