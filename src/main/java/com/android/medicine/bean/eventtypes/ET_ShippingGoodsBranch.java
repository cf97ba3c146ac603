/*
 * Event delivering the branch list for shipping goods, matched by one random task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_ShippingGoodsBranch extends  ET_Base {
    public static final int TASKID_GETSHIPPINGGOODSBRANCHLIST = UUID.randomUUID().hashCode();

    public ET_ShippingGoodsBranch(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
