/*
 * Event delivering the score-list response, recognised by its one task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_ScoreList extends ET_Base {
	public static final int TASKID_GET_SCORE_LIST = UUID.randomUUID().hashCode();

	public ET_ScoreList(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
