/*
 * Event for the new pharmacy search response, recognised by one random per-run task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_SearchPharmacyNew extends ET_Base{
    public static final int TASKID_SEARCH= UUID.randomUUID().hashCode();


    public ET_SearchPharmacyNew(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
