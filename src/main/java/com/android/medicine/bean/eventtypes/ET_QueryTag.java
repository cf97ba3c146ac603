/*
 * Response event for the tag query, delivering the server body under TASKID_GETQUERYTAG or an id
 * the caller chooses.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_QueryTag extends ET_Base  {

	public static final int TASKID_GETQUERYTAG= java.util.UUID.randomUUID().hashCode();

	public ET_QueryTag(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
