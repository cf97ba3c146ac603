/*
 * Pairs an HTTP response body with one of two random task ids, so a single event type serves both
 * the text and voice code requests.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_CodeSendVerifyCode extends ET_Base {
	public static final int TASKID_CODESENDVERIFYCODE = UUID.randomUUID().hashCode();// task定义唯一随机id
	public static final int TASKID_CODESENDVOICEVERIFYCODE = UUID.randomUUID().hashCode();// task定义唯一随机id

	public ET_CodeSendVerifyCode(int taskId,
			MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
