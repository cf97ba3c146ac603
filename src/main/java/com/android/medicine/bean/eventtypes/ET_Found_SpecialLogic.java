/*
 * Event that carries only a task id. The single id declared here is a random int fixed at class
 * load.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_Found_SpecialLogic extends ET_SpecialLogic {
	public static final int TASKID_DISCOVERSEARCHHOTWORD_REFRESH = UUID
			.randomUUID().hashCode();

	public ET_Found_SpecialLogic(int taskId) {
		this.taskId = taskId;
	}

}
