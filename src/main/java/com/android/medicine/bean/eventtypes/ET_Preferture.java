/*
 * Response event carrying server bodies for forum-area queries, advice subjects, health topics and
 * article like or unlike actions, with one random task id per request.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_Preferture extends ET_Base {
	public ET_Preferture(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
	public static final int TASKID_QUERYFORUMAREA = java.util.UUID.randomUUID().hashCode();
	public static final int TASKID_GETGETADVICESUBJECT = java.util.UUID.randomUUID().hashCode();
	public static final int TASKID_GETHEALTHZT = java.util.UUID.randomUUID().hashCode();
	/**
	 * Receivers branch on these ids to choose how to read the body.
	 */
	public static final int TASKID_GET_ZX_COMMENT = java.util.UUID.randomUUID().hashCode();  // 文章点赞/取消点赞

}
