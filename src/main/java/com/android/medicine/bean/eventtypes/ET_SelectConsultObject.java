/*
 * Event for consult-target lists; taskId tells which of the two list requests produced the
 * response body.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * The ids are declared after the constructor, but as statics they are set before any instance
 * exists.
 */
public class ET_SelectConsultObject extends ET_Base {
    public ET_SelectConsultObject(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
    public static final int TASKID_YAOSHILIST = UUID.randomUUID().hashCode();
    public static final int TASKID_SPECIALIST= UUID.randomUUID().hashCode();
}
