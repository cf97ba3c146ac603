/*
 * Event delivering a marketing-activity response to listeners, identified by one task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 活动专属
 *
 * */
public class ET_MarketingActivity extends ET_Base {
    /**
     * Drawn at random when the class loads, so it changes between runs.
     */
    public static final int TASKID_GET_MARKETINGACTIVITY = UUID.randomUUID().hashCode();

    public ET_MarketingActivity(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
