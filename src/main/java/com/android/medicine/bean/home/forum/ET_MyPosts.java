/*
 * Event carrying the my-posts HTTP response, keyed by a task id that receivers compare against
 * TASKID_MYPOSTS.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_MyPosts extends ET_Base {
    //我的发帖
    public static final int TASKID_MYPOSTS= UUID.randomUUID().hashCode();

    public ET_MyPosts(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
