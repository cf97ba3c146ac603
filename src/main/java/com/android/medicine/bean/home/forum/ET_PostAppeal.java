package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 帖子申诉
 */
public class ET_PostAppeal extends ET_Base {
    //查询帖子的申诉状态
    public static final int TASKID_QUERY_APPEAL_STATUS = 0x51AC0005;
    //申诉解封
    public static final int TASKID_SILENT_APPEAL = UUID.randomUUID().hashCode();

    /**
     * taskId is TASKID_QUERY_APPEAL_STATUS (a constant, for switch labels) or TASKID_SILENT_APPEAL (random per launch).
     */
    public ET_PostAppeal(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
