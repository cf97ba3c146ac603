/*
 * Local refresh signal that carries only a task id, with no server body attached.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

public class ET_PrefectureSpecialLogic extends ET_SpecialLogic {

	public ET_PrefectureSpecialLogic(int taskId) {
		this.taskId = taskId;
	}

	public static final int TASKID_REFRESH = java.util.UUID.randomUUID().hashCode();
}
