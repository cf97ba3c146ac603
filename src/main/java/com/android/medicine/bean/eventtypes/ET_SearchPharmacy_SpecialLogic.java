/*
 * Local signal for the pharmacy search page to close or refresh, with a flag telling a refresh
 * apart from other handling.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_SearchPharmacy_SpecialLogic extends ET_SpecialLogic {

    public static final int TASKID_FINISHPAGE= UUID.randomUUID().hashCode();
    public static final int TASKID_REFRESH_DRUG= UUID.randomUUID().hashCode();
    public static final int TASKID_REFRESH= UUID.randomUUID().hashCode();
    /**
     * Defaults to false, so only the two-argument constructor can turn it on.
     */
    public boolean isRefresh = false;
    public ET_SearchPharmacy_SpecialLogic(int taskId) {
        this.taskId=taskId;
    }
    /**
     * Used when a receiver needs to know whether to reload; the one-argument form always leaves
     * the flag false.
     */
    public ET_SearchPharmacy_SpecialLogic(int taskId,boolean isRefresh) {
        this.taskId=taskId;
        this.isRefresh =isRefresh;
    }
}
