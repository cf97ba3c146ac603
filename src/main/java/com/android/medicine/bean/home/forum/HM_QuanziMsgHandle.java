package com.android.medicine.bean.home.forum;

import com.android.devModel.HttpParamsModel;

/**
 * 圈子消息处理
 */
public class HM_QuanziMsgHandle extends HttpParamsModel {
    /**
     * 1未读信息，2 已读信息，3 帖子信息，4 系统信息，5 专家审核信息，6 申诉信息
     */
    public String msgClass;
    /**
     * token : hahaha
     * handleType : 0 一键已读，1 一键删除
     */

    //是否一键删除  Y
    // 是否一键已读 Y
    public String showFlag="Y";
    /**
     * Both flags start as "Y". The constructors below only ever overwrite showFlag.
     */
    public String readFlag="Y";
    /**
     * null unless the three-argument constructor is used.
     */
    public String msgId;
    public String token;

    /**
     * Any handleType other than 0 or 1 leaves both flags at their defaults.
     */
    public HM_QuanziMsgHandle(String token, int handleType) {
        this.token = token;
        if (handleType == 0) {
            readFlag = "Y";
        }
        if (handleType == 1) {
            showFlag = "N";
        }
    }
    /**
     * Both flags keep "Y", and msgId stays null.
     */
    public HM_QuanziMsgHandle(String token, String msgClass) {
        this.token = token;
        this.msgClass = msgClass;
    }
    /**
     * For one message. readFlag keeps its "Y" default.
     */
    public HM_QuanziMsgHandle(String token, String showFlag, String msgId) {
        this.token = token;
        this.showFlag = showFlag;
        this.msgId = msgId;
    }

}
