/*
 * Event carrying the answers of the circle message actions, plus the "messages changed" signal,
 * told apart by the task ids below.
 */
package com.android.medicineCommon.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/** Answers of the circle message actions (read, clear) and the "messages changed" signal. */
public class ET_QuanziMsgHandle extends ET_Base {

	/**
	 * Random per-run ids, as in ET_QuanziMsg: the values change on every start, so compare them
	 * only against these constants.
	 */
	public static final int TASKID_MSG_ALLREAD = UUID.randomUUID().hashCode();
	public static final int TASKID_MSG_ALLCLEAR = UUID.randomUUID().hashCode();
	public static final int TASKID_MSG_CATEGORY_ALLREAD = UUID.randomUUID().hashCode();
	public static final int TASKID_MSG_SINGLE_CLEAR = UUID.randomUUID().hashCode();
	/**
	 * Marks the "messages changed" signal rather than the answer of a read or clear call.
	 */
	public static final int TASKID_MSG_UPDATE = UUID.randomUUID().hashCode();

	public ET_QuanziMsgHandle(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
