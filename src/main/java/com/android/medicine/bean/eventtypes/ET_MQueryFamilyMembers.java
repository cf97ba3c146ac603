/*
 * Event that hands a family-members query response to listeners under a single task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 用户相关
 *
 * */
public class ET_MQueryFamilyMembers extends ET_Base {

    /**
     * Random per run, so compare against this constant and never against a stored value.
     */
    public static final int TASKID_MQUERYFAMILYMEMBERS = UUID.randomUUID().hashCode();

    public ET_MQueryFamilyMembers(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
