/*
 * Pairs an HTTP response body with a task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_AllAskModuleClass extends ET_Base {
    /**
     * A fixed literal, unlike the random ids of the sibling events, so it has the same value on
     * every run.
     */
    public static final int TASKID_GETALLASKMODULECLASS = 0x51AC0001;// task定义唯一随机id


    public ET_AllAskModuleClass(int taskId, MedicineBaseModelBody httpResponse) {
	super(taskId, httpResponse);
    }
}
