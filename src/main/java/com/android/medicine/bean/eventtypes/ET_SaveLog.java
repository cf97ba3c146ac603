/*
 * Event for log-saving and channel-mark responses; taskId picks which of the two requests this
 * answers.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_SaveLog extends ET_Base {
	public ET_SaveLog(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * Static initialisation runs before any constructor call, so declaring these after the
	 * constructor changes nothing.
	 */
	public static final int TASKID_GETSAVELOG = UUID.randomUUID().hashCode();
	public static final int TASKID_GETOPERATECHANNELMARK = UUID.randomUUID().hashCode();

}
