/*
 * Event that holds just a task id and no response body. Its three random ids let a receiver tell
 * apart three different refresh cases.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_BannerSpecialLogic extends ET_SpecialLogic {
    public static final int TASKID_REFRESH = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_REFRESH_MAINPAGE  = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_REFRESH_SCOREMALL= UUID.randomUUID().hashCode();// task定义唯一随机id

    public ET_BannerSpecialLogic(int taskId) {
	this.taskId = taskId;
    }
}
