/*
 * Event for order-message responses, with one task id per request: latest message, query, unread
 * query, mark read and customer removal.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 消息盒子(订单)
 * */
public class ET_MessageBoxOrder extends ET_Base {
    /**
     * Values are random per run and only meaningful within that run.
     */
    public static final int TASKID_ORDERGETLATEST=UUID.randomUUID().hashCode();
    public static final int TASKID_ORDERQUERY=UUID.randomUUID().hashCode();
    public static final int TASKID_ORDERQUERYUNRED=UUID.randomUUID().hashCode();
    public static final int TASKID_ORDERREAD=UUID.randomUUID().hashCode();
    public static final int TASKID_ORDERREMOVEBYCUSTOMER=UUID.randomUUID().hashCode();

    public ET_MessageBoxOrder(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
