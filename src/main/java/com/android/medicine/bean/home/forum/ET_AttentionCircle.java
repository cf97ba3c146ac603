/*
 * Event that hands a task id and a response body to ET_Base, with three task ids for follow
 * requests from different circle and post views.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_AttentionCircle extends ET_Base {
    /**
     * Each id is a random hash taken once at class load, so its value changes between runs.
     */
    public final static int TASKID_ATTENTION_ALLCIRCLE = UUID.randomUUID().hashCode();
    public final static int TASKID_ATTENTION_CIRCLEDETAIL = UUID.randomUUID().hashCode();
    public final static int TASKID_ATTENTION_POSTSDETAIL = UUID.randomUUID().hashCode();

    public ET_AttentionCircle(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
