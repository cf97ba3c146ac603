/*
 * Request parameters for checking whether a post needs review before publishing; it carries the
 * HM_EditPostInfo fields except anonFlag.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 检测是否需要提交审核
 */
public class HM_PostCheck extends HttpParamsModel {
    public String token;
    public String postJson;
    public int operateType;
    public String expertIds;
    public String syncTeamId;

    /**
     * Each argument is stored unchanged, and no field gets a default.
     */
    public HM_PostCheck(String token, String postJson, int operateType, String expertIds, String syncTeamId) {
        this.token = token;
        this.postJson = postJson;
        this.operateType = operateType;
        this.expertIds = expertIds;
        this.syncTeamId = syncTeamId;

    }


}
