/*
 * Event that passes a task id and a response body to ET_Base, with one random task id for loading
 * circle information.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_CircleDetail extends ET_Base {
    public final static int TASKID_GETCIRCLEINFO = UUID.randomUUID().hashCode();//获取圈子信息

    public ET_CircleDetail(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
