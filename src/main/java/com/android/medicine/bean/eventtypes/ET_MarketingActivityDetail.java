/*
 * Event delivering activity-detail or activity-product responses, where the task id tells the
 * listener which of the two requests finished.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 活动详情
 *
 * */
public class ET_MarketingActivityDetail extends ET_Base {
    public static final int TASKID_GET_MARKETINGACTIVITYDETAIL = UUID.randomUUID().hashCode();
    /**
     * Random per run, like the id above.
     */
    public static final int TASKID_GET_ACTIVITYPRODUCT=UUID.randomUUID().hashCode();

    public ET_MarketingActivityDetail(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
