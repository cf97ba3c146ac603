/*
 * Event with no response body. The constructor sets only the inherited taskId, which a receiver
 * matches against the two random ids below.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 弹出框——》根据不同taskid关闭不同弹出框
 *
 */
public class ET_DismissPop extends ET_Base {

    public static final int ET_DISMISS_SORT_POP = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int ET_DISMISS_CLASSIFY_POP = UUID.randomUUID().hashCode();// task定义唯一随机id

    public ET_DismissPop(int taskId) {
	super.taskId = taskId;
    }
}
