/*
 * Response event for a panic-buying list operation, built from a task id and the server body.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_PanicbuyingOperation extends ET_Base {

	/**
	 * Not final and not initialized, so it reads 0 until some code assigns it.
	 */
	public static int TASKID_PANICBUYINGLISTOPERATION;

	public ET_PanicbuyingOperation(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
