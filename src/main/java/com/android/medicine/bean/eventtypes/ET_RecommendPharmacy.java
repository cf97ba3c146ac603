/*
 * Event for the recommended-pharmacy screen's server calls: taskId tells which of the three
 * requests answered, and the response body is handed with it to ET_Base.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_RecommendPharmacy extends ET_Base {


    /**
     * Each id is the hash of a fresh random UUID made at class load, so values change every run.
     */
    public static final int TASKID_GET_RECOMMENDPHARMACY=UUID.randomUUID().hashCode();
    public static final int TASKID_GET_LOCATIONINFO=UUID.randomUUID().hashCode();
    public static final int TASKID_GET_CITYOPENINFO=UUID.randomUUID().hashCode();


    public ET_RecommendPharmacy(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
