/*
 * Wraps an HTTP response body with one of two task ids, so a receiver can tell an add-or-edit
 * result from a delete result. Both ids are random on each run.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_AddAddress extends ET_Base {

    public static final int TASKID_ADD_EDIT = UUID.randomUUID().hashCode();// task定义唯一随机id
    public static final int TASKID_DELETE = UUID.randomUUID().hashCode();// task定义唯一随机id

    public ET_AddAddress(int taskId, MedicineBaseModelBody httpResponse) {
	super(taskId, httpResponse);
    }
}
