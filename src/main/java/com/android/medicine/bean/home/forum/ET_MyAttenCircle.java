/*
 * Event wrapping a followed-circles response; the task id tells whether it answers the own-list
 * request or the other-user list request.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_MyAttenCircle extends ET_Base {

    //我关注的圈子
    public static final int TASKID_MYATTENCIRCLE= UUID.randomUUID().hashCode();
    //他关注的圈子
    public static final int TASKID_HISATTENCIRCLE= UUID.randomUUID().hashCode();

    public ET_MyAttenCircle(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
