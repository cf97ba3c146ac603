/*
 * Event that passes a task id and a response body to ET_Base, with one random task id for loading
 * more of the full list.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_GetAllExport extends ET_Base {
    public final static int TASKID_GETALLEXPORT = UUID.randomUUID().hashCode();//加载更多全部列表

    public ET_GetAllExport(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
