/*
 * Pairs an HTTP response body with one of two random task ids, so one event type serves two
 * separate requests, told apart by taskId.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_BaseInfo extends ET_Base {
	public static final int TASKID_GET_BASE_INFO = UUID.randomUUID().hashCode();// task定义唯一随机id
	public static final int TASKID_SHARE_REF_URL = UUID.randomUUID().hashCode();// task定义唯一随机id

	public ET_BaseInfo(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
