/*
 * Pairs an HTTP response body with a task id. The seven ids let one event type carry the results
 * of seven different search requests, so a receiver must compare taskId with the right constant
 * before it reads the body. All seven are random ints drawn at class load, so they are valid only
 * for the current run.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_Discover extends ET_Base {
    public static final int TASKID_DISCOVERSEARCHHOTWORD = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_DISCOVERSEARCHASSOCIATE= UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_DISCOVERSEARCHDISCOVER = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_DISCOVERSEARCHDISEASE = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_DISCOVERSEARCHPROBLEM = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_DISCOVERSEARCHPRODUCT= UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_DISCOVERSEARCHSPM= UUID.randomUUID().hashCode();// task定义唯一随机id

    public ET_Discover(int taskId, MedicineBaseModelBody httpResponse) {
	super(taskId, httpResponse);
    }
}
