/*
 * Response event for submitting a postal address; receivers match taskId against
 * TASKID_POST_ADDRESS before reading the body.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * 提邮地址
 */
public class ET_PostAddress extends ET_Base {

	public ET_PostAddress(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	public static final int TASKID_POST_ADDRESS = java.util.UUID.randomUUID().hashCode();          //提交地址
}
