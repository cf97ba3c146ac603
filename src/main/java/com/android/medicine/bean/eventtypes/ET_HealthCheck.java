/*
 * Pairs an HTTP response body with a task id. Its single id is a random int set when the class
 * loads.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_HealthCheck extends ET_Base {
    public static final int TASKID_QUERY_HEALTH_LIST = UUID.randomUUID().hashCode();// task定义唯一随机id


    public ET_HealthCheck(int taskId, MedicineBaseModelBody httpResponse) {
	super(taskId, httpResponse);
    }
}
