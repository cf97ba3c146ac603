/*
 * Request parameters for publishing or editing a post: a token, a JSON post body, an operation
 * type, expert ids, an anonymity flag and sync circle ids. The two constructors differ only in
 * whether they set the last two fields.
 */
package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 发布帖子入参：
 */
public class HM_EditPostInfo extends HttpParamsModel {
    /**
     * token : 秘钥,
     * postJson : {"postTitile":"标题","teamId":"圈子Id","poster":"4","postContent":"正文","syncTeamId":"12,13","expertIds":"2,3","photos":["a.jpg","b.jpg"],"voice":"x.mp4"}
     * operateType : 0
     * expertIds : 2,3
     */

    public String token;
    public String postJson;
    public int operateType; //0发表，1编辑 2,提交审核
    public String expertIds;
    /**
     * Stays "N" under the four-argument constructor; the six-argument one overwrites it, even with
     * null.
     */
    public String anonFlag="N";//是否匿名发帖(Y:是 N:不是，默认 N)
    public String syncTeamId;//同步发帖模块 id 集合

    /**
     * Leaves anonFlag at "N" and syncTeamId null.
     */
    public HM_EditPostInfo(String token, String postJson, int operateType, String expertIds) {
        this.token = token;
        this.postJson = postJson;
        this.operateType = operateType;
        this.expertIds = expertIds;// 有咨询专家 2; 无咨询专家 3
    }

    public HM_EditPostInfo(String token, String postJson, int operateType, String expertIds,String anonFlag,String syncTeamId){
        this.token = token;
        this.postJson = postJson;
        this.operateType = operateType;
        this.expertIds = expertIds;// 有咨询专家 2; 无咨询专家 3
        this.anonFlag=anonFlag;
        this.syncTeamId=syncTeamId;
    }
}
