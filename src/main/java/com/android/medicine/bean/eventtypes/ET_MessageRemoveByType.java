/*
 * Event wrapping the response of a clear-by-type request under a single task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 清空
 * */
public class ET_MessageRemoveByType extends ET_Base {
    /**
     * Picked at random when the class loads.
     */
    public static final int TASKID_MESSAGEREMOVEBYTYPE = UUID.randomUUID().hashCode();

    public ET_MessageRemoveByType(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
