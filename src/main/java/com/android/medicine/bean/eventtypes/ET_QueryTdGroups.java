/*
 * Response event for fetching team group ids, carrying the task id and the server body.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * 获取团队分组ID
 *
 */
public class ET_QueryTdGroups extends ET_Base {
    /**
     * A random hash that stays fixed only for this run of the process.
     */
    public static final int TASKID_GET_TD_GROUPS = java.util.UUID
            .randomUUID().hashCode();

    public ET_QueryTdGroups(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
