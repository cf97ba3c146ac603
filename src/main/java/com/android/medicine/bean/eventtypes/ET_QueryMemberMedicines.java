/*
 * Response event for the query that returns drug users and their suggested medicine list, pairing
 * the task id with the server body.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * 查询用药人和用药人建议药品列表
 */
public class ET_QueryMemberMedicines extends ET_Base {
    public static final int TASKID_QUERYMEMBERMEDICINES= java.util.UUID.randomUUID().hashCode();

    public ET_QueryMemberMedicines(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

}
