/*
 * Event delivering gift-package info or unpack responses, told apart by task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 *
 * 礼包改版
 *
 *
 * */
public class ET_NewGM extends ET_Base {
    public static final int TASKID_GET_GMINFO=UUID.randomUUID().hashCode();
    /**
     * Random per run like TASKID_GET_GMINFO, so not for storage.
     */
    public static final int TASKID_UNPACK=UUID.randomUUID().hashCode();
    public ET_NewGM(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
