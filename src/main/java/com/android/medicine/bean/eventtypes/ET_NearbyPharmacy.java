/*
 * Event carrying pharmacy-list responses, tagged by task id for the favorable, all, search and
 * recommended lists.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 门店
 * */
public class ET_NearbyPharmacy extends ET_Base {
    public static final int TASKID_GET_FAVORABLEPHARMACY = UUID.randomUUID().hashCode();
    public static final int TASKID_GET_ALLPHARMACY = UUID.randomUUID().hashCode();
    /**
     * A fixed literal rather than a random draw, so unlike its neighbors it is the same on every
     * run.
     */
    public static final int TASKID_GET_SEARCH = 0x51AC0003;
    public static final int TASKID_GET_RECOMMON_PHARMACY=UUID.randomUUID().hashCode();
    public static final int TASKID_GET_RECOMMON_PHARMACY_NEIRONG=UUID.randomUUID().hashCode();
    public ET_NearbyPharmacy(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
