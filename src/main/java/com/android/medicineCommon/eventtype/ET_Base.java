package com.android.medicineCommon.eventtype;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * Result event of an HM_HttpTask. The task holds a template: its taskId and an empty body whose
 * class is the parse target. On success the runtime puts the parsed body into httpResponse and
 * posts the event.
 */
public class ET_Base {

	public int taskId;
	public MedicineBaseModelBody httpResponse;

	public ET_Base() {
	}

	public ET_Base(int taskId, MedicineBaseModelBody httpResponse) {
		this.taskId = taskId;
		this.httpResponse = httpResponse;
	}
}
