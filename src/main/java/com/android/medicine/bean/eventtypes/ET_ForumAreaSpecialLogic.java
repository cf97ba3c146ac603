/*
 * Event that holds only a task id. TASKID_REFRESH is random and set on class load.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_ForumAreaSpecialLogic extends ET_SpecialLogic {
	public static final int TASKID_REFRESH = UUID.randomUUID().hashCode();

	public ET_ForumAreaSpecialLogic(int taskId) {
		this.taskId = taskId;
	}

}
