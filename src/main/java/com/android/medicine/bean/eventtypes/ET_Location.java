/*
 * Event built either from a task id alone or from a task id plus an HTTP response body. Some of
 * its eight random ids name the results of server requests, and others name the outcomes of a
 * location attempt. A receiver must therefore check taskId before reading any response body, since
 * the one-argument constructor passes none. Like every id here, these are random for each run.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_Location extends ET_Base {
    public static final int TASKID_GET_CITYISOPEN = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_GET_CITYISOPEN2 = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_CHECK_CITY = UUID.randomUUID().hashCode();// task定义唯一随机id

    public static final int TASKID_LOCATION_SUCCESSFUL = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_LOCATION_FAILURE = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_LOCATION_FAILURE_AGIN = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_LOCATION_SELECT = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_LOCATION_ACTTP = UUID.randomUUID().hashCode();// task定义唯一随机id


    /**
     * Used for events that carry no response body and set only taskId.
     */
    public ET_Location(int taskId) {
	super();
	this.taskId = taskId;
    }
    public ET_Location(int taskId, MedicineBaseModelBody httpResponse) {
	super(taskId, httpResponse);
    }

}
