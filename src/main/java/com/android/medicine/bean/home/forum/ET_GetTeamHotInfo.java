/*
 * Event that passes a task id and a response body to ET_Base, with one random task id set once
 * when the class loads.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_GetTeamHotInfo extends ET_Base {
    public final static int TASKID_GETTEAMHOTINFO = UUID.randomUUID().hashCode();//获取关注

    public ET_GetTeamHotInfo(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
