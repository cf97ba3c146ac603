/*
 * Event that passes a task id and a response body to ET_Base, with three random task ids for
 * viewing, following and applying for master status.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_LookMaster extends ET_Base {
    public final static int TASKID_LOOKMASTER = UUID.randomUUID().hashCode();//查看大V
    public final static int TASKID_ATTENTION = UUID.randomUUID().hashCode();//关注大V
    public final static int TASKID_APPLYMASTER = UUID.randomUUID().hashCode();//申请大V

    public ET_LookMaster(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
