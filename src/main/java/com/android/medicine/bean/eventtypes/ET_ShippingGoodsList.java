/*
 * Event delivering the shipping goods list response matched by its task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * @ClassName: ET_ShippingGoodsList
 */
public class ET_ShippingGoodsList extends ET_Base {
    /**
     * Not final, so any code can reassign it and change which id receivers match.
     */
    public static  int TASKID_GETSHIPPINGGOODSLIST = UUID.randomUUID().hashCode();

    public ET_ShippingGoodsList(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
