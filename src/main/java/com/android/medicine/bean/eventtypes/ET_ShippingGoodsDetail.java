/*
 * Event for a shipping item's detail or the user's comment on it; taskId separates the two
 * responses.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_ShippingGoodsDetail extends ET_Base {
    public static final int TASKID_GETSHIPPINGGOODSDETAIL = UUID.randomUUID().hashCode();
    public static final int TASKID_GETMYSHIPPINGGOODSCOMMENT = UUID.randomUUID().hashCode();

    public ET_ShippingGoodsDetail(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
