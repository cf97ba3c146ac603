/*
 * Event carrying the expert chat session answers, each marked by one of the task ids below so that
 * a receiver can tell the requests apart.
 */
package com.android.medicineCommon.bean.message.easychat;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/** Answers of the expert chat session requests, and the "sessions stored, reload" signal. */
public class ET_GetAllSession extends ET_Base {

	/**
	 * Each id is the hashCode of a fresh random UUID, so the numbers change on every process
	 * start. Compare them only against these constants, and never persist or hardcode them.
	 */
	public static final int TASKID_GETALLSESSION = UUID.randomUUID().hashCode();
	public static final int TASKID_GET_SESSION_REFRESH = UUID.randomUUID().hashCode();
	public static final int TASKID_P2P_ALL_READ = UUID.randomUUID().hashCode();
	public static final int TASKID_P2P_SESSION_DEL = UUID.randomUUID().hashCode();

	public ET_GetAllSession(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
