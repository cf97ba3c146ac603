/*
 * Event that passes a task id and a response body to ET_Base, with task ids for editing a post and
 * checking a post or reply.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_EditPostInfo extends ET_Base {
    /**
     * This id is a fixed literal, unlike the random TASKID_POST_CHECK, so its value stays the same
     * across runs.
     */
    public final static int TASKID_EDITPOSTINFO = 0x51AC0004;//编辑帖子内容
    public final static int TASKID_POST_CHECK = UUID.randomUUID().hashCode();//帖子发帖回复校验

    public ET_EditPostInfo(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
