/*
 * Event that passes a task id and a response body to ET_Base, with one random task id for deleting
 * a post.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_DelPostInfo extends ET_Base {
    public final static int TASKID_DELPOSTINFO = UUID.randomUUID().hashCode();//删除帖子

    public ET_DelPostInfo(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
