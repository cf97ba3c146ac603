/*
 * Event that carries the server body for the check on whether to show a picture verification code.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_NoPicCode extends ET_Base {

	public ET_NoPicCode(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * Drawn from a random UUID when the class loads, so compare against this constant rather than
	 * a stored number.
	 */
	public static final int TASKID_GET_IS_SHOW_PIC_CODE = java.util.UUID
			.randomUUID().hashCode();  // 校验是否需要显示图形验证码


}
