/*
 * Event carrying a user name and token rather than a server response, for the login steps named by
 * its task ids.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

/***
 * 登录相关的特殊事件
 *
 * */
public class ET_LoginSpecial extends ET_SpecialLogic {
    public static final int TASKID_REGISTERTOH5 = UUID.randomUUID().hashCode();
    /**
     * Hides the inherited taskId, and the constructor sets only this field, so read it through an
     * ET_LoginSpecial reference.
     */
    public int taskId;
    public String userName;
    public String token;


    public ET_LoginSpecial(int taskId, String token, String userName) {
        this.taskId = taskId;
        this.token = token;
        this.userName = userName;
    }


}
