/*
 * Event carrying the response of the my-branches request, identified by one task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 我的门店
 * */
public class ET_MyBranches extends ET_Base {
    /**
     * Random per run, so never worth storing.
     */
    public static final int TASKID_GET_MYBRANCHE=UUID.randomUUID().hashCode();

    public ET_MyBranches(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
