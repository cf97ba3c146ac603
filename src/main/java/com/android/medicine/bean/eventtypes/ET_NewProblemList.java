/*
 * Event wrapping the response of a new-category request under a single task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_NewProblemList extends ET_Base {
    /**
     * A fixed literal, identical on every run.
     */
    public static final int TASKID_GETNEWCATEGORY=0x51AC0002;
    public ET_NewProblemList(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
