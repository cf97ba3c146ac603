/*
 * Event delivering the winning-record response, recognised by its single task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_WinningRecord extends ET_Base {
    public ET_WinningRecord(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

    public static final int TASKID_GETWINNINGRECORD = UUID.randomUUID().hashCode();

}
