/*
 * Event delivering the start-page response, matched by its single task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_StartPage extends ET_Base {

    public static final int TASKID_GETSTARTPAGE = UUID.randomUUID().hashCode();

    public ET_StartPage(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
