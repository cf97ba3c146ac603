/*
 * Carries a task id and a MedicineBaseModelBody response by passing both straight to the ET_Base
 * constructor, and adds nothing else.
 */
package com.android.medicine.bean.share;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_GetShortUrl extends ET_Base {
	public ET_GetShortUrl(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
