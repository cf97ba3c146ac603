/*
 * Event for sign-in score responses; the four task ids let separate callers issue the same request
 * and tell the answers apart.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * Each id is the hash of a random UUID generated once per run.
 */
public class ET_ScoreSign extends ET_Base {
	public static final int TASKID_GETSCORESIGN = UUID.randomUUID().hashCode();
	public static final int TASKID_GETSCORESIGN_MC = UUID.randomUUID().hashCode();
	public static final int TASKID_GETSCORESIGN_NR = UUID.randomUUID().hashCode();
	public static final int TASKID_GETSCORESIGN_YX = UUID.randomUUID().hashCode();

	public ET_ScoreSign(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
