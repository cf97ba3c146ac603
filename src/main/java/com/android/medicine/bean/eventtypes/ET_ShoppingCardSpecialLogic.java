/*
 * Local signal asking shopping-card listeners to sync, marked by one random task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_ShoppingCardSpecialLogic extends ET_SpecialLogic {
    public static final int TASKID_SYNC= UUID.randomUUID().hashCode();
    public ET_ShoppingCardSpecialLogic(int taskId) {
        this.taskId=taskId;
    }

}
