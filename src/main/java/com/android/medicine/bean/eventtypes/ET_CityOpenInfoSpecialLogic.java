/*
 * Event that carries only a task id. It is one of two random ids, one for each case a receiver
 * handles after checking whether a city is open.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_CityOpenInfoSpecialLogic extends ET_SpecialLogic {
    public static final int TASKID_GET_CITYOPENINFO_CHANGECITY = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_GET_CITYOPENINFO_NOCHANGECITY = UUID.randomUUID().hashCode();// task定义唯一随机id

    public ET_CityOpenInfoSpecialLogic(int taskId) {
	this.taskId = taskId;
    }
}
