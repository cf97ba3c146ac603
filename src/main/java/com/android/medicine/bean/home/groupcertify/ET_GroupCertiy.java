/*
 * Event type that carries a group certification list response together with the task ID of the
 * request that produced it.
 */
package com.android.medicine.bean.home.groupcertify;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 主页:群认证列表请求返回actEventType
 */
public class ET_GroupCertiy extends ET_Base {
    /**
     * Derived from the hash of a random UUID when the class loads, so the value changes on every
     * process start and is only meaningful within one run.
     */
    public static final int TASKID_MAIN_GET_GROUPCERTIY = UUID.randomUUID().hashCode(); //主页:群认证列表id

    public ET_GroupCertiy(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
