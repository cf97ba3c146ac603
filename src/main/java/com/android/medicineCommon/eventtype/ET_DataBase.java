package com.android.medicineCommon.eventtype;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * Cache event of an HM_HttpTask: posted with the cached answer (taskId of the task's
 * etHttpResponse) before the network answer. It does not extend ET_Base on purpose, so an
 * ET_Base subscriber never receives it.
 */
public class ET_DataBase {

	public int taskId;
	public MedicineBaseModelBody httpResponse;

	public ET_DataBase() {
	}
}
