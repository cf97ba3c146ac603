/*
 * Event that passes a task id and a response body to ET_Base, with one random task id for fetching
 * a member's reply list.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_HisReplyList extends ET_Base {
    public final static int TASKID_HISREPLYLIST = UUID.randomUUID().hashCode();//获取我的回复列表

    public ET_HisReplyList(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
