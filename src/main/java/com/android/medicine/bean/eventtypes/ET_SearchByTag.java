/*
 * Event delivering the search-by-tag response, matched by its single task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_SearchByTag extends ET_Base {
	public static final int TASKID_GETSEARCHBYTAG = UUID.randomUUID().hashCode();

	public ET_SearchByTag(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
