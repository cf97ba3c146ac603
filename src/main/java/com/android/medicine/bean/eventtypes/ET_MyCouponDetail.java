/*
 * Event carrying either a coupon-detail response or a comment response, told apart by task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 我的优惠券详情
 * */
public class ET_MyCouponDetail extends ET_Base {
    public static final int TASKID_GETMYCOUPONDETAIL=UUID.randomUUID().hashCode();
    /**
     * Random per run and separate from the id above.
     */
    public static final int TASKID_GETMYCOMMENT=UUID.randomUUID().hashCode();
    public ET_MyCouponDetail(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
