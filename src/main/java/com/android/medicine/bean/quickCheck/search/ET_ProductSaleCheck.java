/*
 * Event type that passes a task id and a body to ET_Base.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_ProductSaleCheck extends ET_Base {

    /**
     * Both ids are hash codes of random UUIDs taken when the class loads, so they change every run
     * and must be compared at runtime, never stored.
     */
    public static final int TASKID_PRODUCTSALECHECK = UUID.randomUUID().hashCode();
    public static final int TASKID_PRODUCTSALECHECK_V430 = UUID.randomUUID().hashCode();

    public ET_ProductSaleCheck(int taskId, MedicineBaseModelBody body) {
        super(taskId, body);

    }

}
