/*
 * Response event for a pharmacy detail request, carrying the task id and server body.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_PharmacyDetai_Society extends ET_Base {
	/**
	 * Separate from the detail ids with the same name in the other pharmacy detail events.
	 */
	public static final int TASKID_GET_DETAIL = java.util.UUID.randomUUID()
			.hashCode();

	public ET_PharmacyDetai_Society(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
