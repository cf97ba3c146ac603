/*
 * Event carrying the my-replies HTTP response; receivers match it by comparing taskId with
 * TASKID_MYREPLYLIST.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_MyReplyList extends ET_Base {
    //我的回复
    public static final int TASKID_MYREPLYLIST = UUID.randomUUID().hashCode();

    public ET_MyReplyList(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
