/*
 * Response event that declares no task id, so the id passed in must come from another class.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_ShoppingCardList extends ET_Base {

    public ET_ShoppingCardList(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

}
