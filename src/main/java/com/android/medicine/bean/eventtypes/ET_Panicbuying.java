/*
 * Wraps the server body of a panic-buying info request together with its task id for subscribers.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_Panicbuying extends ET_Base {

	public ET_Panicbuying(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * Random at each class load, so it must not be persisted or hard-coded.
	 */
	public static final int TASKID_GET_PANICBUYINGINFO  = java.util.UUID
			.randomUUID().hashCode();
}
