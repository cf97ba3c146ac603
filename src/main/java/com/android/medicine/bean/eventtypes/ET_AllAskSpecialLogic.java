/*
 * Event that carries only a task id and no response body. TASKID_REFRESH is random and set when
 * the class loads.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_AllAskSpecialLogic extends ET_SpecialLogic {
    public static final int TASKID_REFRESH = UUID.randomUUID().hashCode();// task定义唯一随机id

    public ET_AllAskSpecialLogic(int taskId) {
	this.taskId = taskId;
    }
}
