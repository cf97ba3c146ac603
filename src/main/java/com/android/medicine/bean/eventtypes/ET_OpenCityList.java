/*
 * Response event for the open-city list request, pairing the caller's task id with the server
 * body.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_OpenCityList extends ET_Base {
	/**
	 * Drawn from a random UUID when the class loads, so the number changes between runs.
	 */
	public static final int TASKID_GET_OPENCITY = java.util.UUID.randomUUID()
			.hashCode();

	public ET_OpenCityList(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
	
}
