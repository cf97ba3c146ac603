/*
 * Event for coupon lists; taskId tells whether the body holds unused, used or expired coupons.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_UnusedCouponList extends ET_Base {
    public ET_UnusedCouponList(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
    /**
     * Random per run; receivers must compare against these constants, not fixed numbers.
     */
    public static final int TASKID_GETUNUSEDCOUPONLIST = UUID.randomUUID().hashCode();
    public static final int TASKID_GETUSEDCOUPONLIST = UUID.randomUUID().hashCode();
    public static final int TASKID_GETOVERDUECOUPONLIST = UUID.randomUUID().hashCode();
}
