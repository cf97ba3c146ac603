/*
 * Event delivering a user-operation log response through one task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_UserOperate extends ET_Base {
	public ET_UserOperate(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * Same name as ET_SaveLog's constant but a separate random value, so they never match each
	 * other.
	 */
	public static final int TASKID_GETSAVELOG = UUID.randomUUID().hashCode();

}
