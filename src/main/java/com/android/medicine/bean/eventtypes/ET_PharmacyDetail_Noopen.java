/*
 * Response event for a pharmacy detail request, holding the task id and the server body.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_PharmacyDetail_Noopen extends ET_Base {
	/**
	 * A separate random draw from the Society event's TASKID_GET_DETAIL; match against this
	 * class's own constant.
	 */
	public static final int TASKID_GET_DETAIL = java.util.UUID.randomUUID()
			.hashCode();

	public ET_PharmacyDetail_Noopen(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
