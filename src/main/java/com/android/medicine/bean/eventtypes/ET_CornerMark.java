/*
 * Pairs an HTTP response body with a task id. Its only id is a random int chosen when the class
 * loads.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_CornerMark extends ET_Base {

    public static final int TASKID_GETCORNERMARK = UUID.randomUUID().hashCode();// task定义唯一随机id

    public ET_CornerMark(int taskId, MedicineBaseModelBody httpResponse) {
	super(taskId, httpResponse);
    }

}
