/*
 * Event for member-center requests: one constructor wraps a server response, and the other only
 * records a card id for the listener to read.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 会员中心
 * */
public class ET_MemberCenter extends ET_Base {
    public static final int TASKID_GET_MEMBERCARDLIAST=UUID.randomUUID().hashCode();
    public static final int TASKID_GET_MEMBERCARDDEATILE=UUID.randomUUID().hashCode();
    public static final int TASKID_GET_MEMBERCENTER=UUID.randomUUID().hashCode();
    public static final int TASKID_GET_MEMBERCENTER_SRYL=UUID.randomUUID().hashCode();
    public static final int TASKID_GET_MEMBERCENTER_BYTQ=UUID.randomUUID().hashCode();
    public static final int TASKID_GET_MEMBERCENTER_YHYL=UUID.randomUUID().hashCode();
    public static final int TASKID_GET_MEMBERCENTER_JFJS=UUID.randomUUID().hashCode();
    public static final int TASKID_GET_MEMBERCENTER_HYZK=UUID.randomUUID().hashCode();
    public static final int TASKID_GET_MEMBERCENTER_WSYL=UUID.randomUUID().hashCode();
    /**
     * Static, so all instances share it: each call of the card-id constructor overwrites the value
     * every earlier event sees, while the response constructor leaves it unchanged.
     */
    public static String cardId;
    /**
     * Sets no response body, only taskId and the shared cardId.
     */
    public ET_MemberCenter(int taskId, String cardId) {
        this.taskId = taskId;
        ET_MemberCenter.cardId=cardId;
    }

    public ET_MemberCenter(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
