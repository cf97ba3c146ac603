/*
 * Event wrapping the response of a customer's coupon-notice removal, tagged with one task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 删除优惠券通知
 * */
public class ET_MessageRemoveByCustomer extends ET_Base {
    /**
     * Random on each run, so not for storage.
     */
    public static final int TASKID_MESSAGEREMOVEBYCUSTOMER=UUID.randomUUID().hashCode();


    public ET_MessageRemoveByCustomer(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
