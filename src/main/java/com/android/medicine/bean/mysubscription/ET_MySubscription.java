/*
 * Event type carrying a task id with either a response body or an item id. The three task ids are
 * drawn from random UUID hash codes when the class loads, so their values change on every run.
 * Compare them only through these constants.
 */
package com.android.medicine.bean.mysubscription;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_MySubscription extends ET_Base {

    public static final int TASKID_GETLIST = UUID.randomUUID().hashCode();
    public static final int TASKID_SUBSCRIPTION = UUID.randomUUID().hashCode();
    public static final int TASKID_TOSUBSCRIPTION = UUID.randomUUID().hashCode();
    /**
     * This field is static, so the second constructor overwrites one value that all instances
     * share, and the event created last wins.
     */
    public static String ncId;

    public ET_MySubscription(int taskId,MedicineBaseModelBody httpResponse) {
        super(taskId,httpResponse);
    }

    public ET_MySubscription(int taskId,String ncId) {
        this.taskId = taskId;
        ET_MySubscription.ncId = ncId;
    }

}
