/*
 * Pairs an HTTP response body with a task id. The six ids let one event type carry the results of
 * six different banner requests, and a receiver branches on taskId to know how to read the body.
 * Each id is a fresh random int on every class load, so ids may be compared only within one run
 * and never saved.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_Banner extends ET_Base {
    public static final int TASKID_GETMAINBANNERS = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_GETBANNERS = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_PICKCOUPONGETBANNERS = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_PREFERENTIALGETBANNERS = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_CHANNELGETBANNERS = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_PHARMACY_STATUS = UUID.randomUUID().hashCode();// task定义唯一随机id

    public ET_Banner(int taskId, MedicineBaseModelBody httpResponse) {
	super(taskId, httpResponse);
    }
}
