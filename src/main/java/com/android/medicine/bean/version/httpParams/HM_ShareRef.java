/*
 * Request parameters for a share: token, shared object id and type, channel, and optionally a
 * chosen branch id. Three constructors cover token only, object without branch, and object with
 * branch; branchId stays null unless the last one is used.
 */
package com.android.medicine.bean.version.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_ShareRef extends HttpParamsModel {
    public String token;
    public String objId;// 分享对象id
    public String branchId;// 所选店铺id
    public int objType;// 分享对象类型
    /**
     * The default of 2 survives only with the token-only constructor. Both other constructors
     * overwrite channel with their argument.
     */
    public int channel = 2;// 渠道

    public HM_ShareRef(String token,String objId, int objType, int channel) {
        this.token = token;
        this.objId = objId;
        this.objType = objType;
        this.channel = channel;
    }
    public HM_ShareRef(String token,String objId, int objType, int channel,String branchId) {
        this.token = token;
        this.objId = objId;
        this.objType = objType;
        this.channel = channel;
        this.branchId = branchId;
    }

    public HM_ShareRef(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
