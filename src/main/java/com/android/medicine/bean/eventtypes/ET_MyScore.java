/*
 * Event delivering my-score responses, with task ids for score info, a value request and
 * TASKID_GETSCORESIGN.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 我的积分
 * */
public class ET_MyScore extends ET_Base {
    public static final int TASKID_GET_MYSCORE_INFO=UUID.randomUUID().hashCode();
    /**
     * A separate random value from ET_MyGrade.TASKID_GET_VALUE.
     */
    public static final int TASKID_GET_VALUE=UUID.randomUUID().hashCode();
    public static final int TASKID_GETSCORESIGN=UUID.randomUUID().hashCode();
    public ET_MyScore(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
