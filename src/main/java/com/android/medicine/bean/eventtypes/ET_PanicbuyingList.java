/*
 * Response event for the panic-buying list request; receivers match taskId against
 * TASKID_GET_PANICBUYINGLIST.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_PanicbuyingList extends ET_Base {
	
	/**
	 * A separate random draw from the other panic-buying ids, made again at each process start.
	 */
	public static final int TASKID_GET_PANICBUYINGLIST = java.util.UUID
			.randomUUID().hashCode();

	public ET_PanicbuyingList(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
