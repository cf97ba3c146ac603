/*
 * Response event for the incomplete-medicine query, carrying the task id and the server body.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_QueryNoCompleteMedicine extends ET_Base {
	/**
	 * Random for each run, so it must not be stored across runs.
	 */
	public static final int TASKID_QUERYNOCOMPLETEMEDICINE= java.util.UUID.randomUUID().hashCode();

	public ET_QueryNoCompleteMedicine(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
