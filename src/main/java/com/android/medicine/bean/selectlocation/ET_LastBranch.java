/*
 * Event that carries the last-branch response body and its task id through ET_Base.
 */
package com.android.medicine.bean.selectlocation;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_LastBranch extends ET_Base {

	/**
	 * The hash of a random UUID differs on every run, so compare it only against this constant and
	 * never persist it.
	 */
	public static final int TASKID_GET_LASTBRANCH = UUID.randomUUID().hashCode();
	
	public ET_LastBranch(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	
}
