/*
 * Defines an event type that passes a task id and a MedicineBaseModelBody response straight to
 * ET_Base. It adds four static task ids that callers can pass as taskId.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_CouponBranchSuitable extends ET_Base {
    /**
     * Each id is the hash of a new random UUID taken once at class load, so the values change on
     * every run.
     */
    public static final int TASKID_COUPONBRANCHSUITABLE = UUID.randomUUID().hashCode();
    public static final int TASKID_COUPONBRANCHSUITABLE_COUPONDETAIL = UUID.randomUUID().hashCode();
    public static final int TASKID_COUPONBRANCHSUITABLE_SELECT = UUID.randomUUID().hashCode();
    public static final int TASKID_COUPONBRANCHSUITABLE_SUITABLE = UUID.randomUUID().hashCode();

    public ET_CouponBranchSuitable(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
