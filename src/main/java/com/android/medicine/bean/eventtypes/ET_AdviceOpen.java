/*
 * Pairs an HTTP response body with a task id. The single id declared here is a random int fixed at
 * class load.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_AdviceOpen extends ET_Base {
    public static final int TASKID_ADVICE_OPEN = UUID.randomUUID().hashCode();// task定义唯一随机id


    public ET_AdviceOpen(int taskId, MedicineBaseModelBody httpResponse) {
	super(taskId, httpResponse);
    }
}
