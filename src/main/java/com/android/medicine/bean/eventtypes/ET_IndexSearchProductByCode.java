/*
 * Pairs an HTTP response body with a task id. The single id declared here is a random int drawn at
 * class load, so it must not be persisted.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 商品条形码搜索
 */
public class ET_IndexSearchProductByCode extends ET_Base {

    public static final int TASKID_BYBARCODE = UUID.randomUUID().hashCode();// task定义唯一随机id


    public ET_IndexSearchProductByCode(int taskId,
                                       MedicineBaseModelBody httpResponse) {
	super(taskId, httpResponse);
    }
}
