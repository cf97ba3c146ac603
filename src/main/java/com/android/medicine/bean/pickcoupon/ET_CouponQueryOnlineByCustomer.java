/*
 * Defines an event type that forwards a task id and a response body to ET_Base, with six static
 * ids available as the taskId value.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_CouponQueryOnlineByCustomer extends ET_Base {
    /**
     * Each id is the hashCode of its own random UUID, set once at class load, so the numbers
     * differ between runs and should not be stored or hard-coded.
     */
    public static final int TASKID_GET_COUPON_BY_GROUP = UUID.randomUUID().hashCode();
    public static final int TASKID_COUPONQUERYONLINE = UUID.randomUUID().hashCode();
    public static final int TASKID_COUPONPICK = UUID.randomUUID().hashCode();
    public static final int TASKID_COUPONCONDIDION = UUID.randomUUID().hashCode();
    public static final int TASKID_COUPONPHARMS = UUID.randomUUID().hashCode();
    public static final int TASKID_QUREYSUITABLEPHARMACY = UUID.randomUUID().hashCode();

    public ET_CouponQueryOnlineByCustomer(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
