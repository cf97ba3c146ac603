/*
 * Event wrapping a followed-experts response, tagged with a task id that separates the own-list
 * request from the other-user request.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_MyAttnSpecialist extends ET_Base {
    //我关注的专家
    public static final int TASKID_MYATTENSPECIALIST = UUID.randomUUID().hashCode();
    //他关注的专家
    public static final int TASKID_HISATTENSPECIALIST = UUID.randomUUID().hashCode();

    public ET_MyAttnSpecialist(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
