/*
 * Local refresh signal for the recommended-pharmacy screen that can carry a location alongside its
 * task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_RecommendPharmacySpecialLogic extends ET_SpecialLogic {

    public static final int TASKID_REFRESH= UUID.randomUUID().hashCode();

    /**
     * The constructor leaves this null, so a sender must assign it before any receiver reads it.
     */
    public Util_LocationBean locationBean;

    public ET_RecommendPharmacySpecialLogic(int taskId) {
        this.taskId=taskId;
    }
}
