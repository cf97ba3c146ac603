/*
 * Event that carries a task id and a response body, passing both unchanged to the base event type.
 */
package com.android.medicine.bean.domain;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

public class ET_DomainCheck extends ET_Base {
	/**
	 * Both task ids are hashes of fresh random UUIDs taken at class initialization, so their
	 * values change on every launch and cannot be stored across runs.
	 */
	public static final int TASKID_DOMAIN_CHECK = UUID.randomUUID().hashCode();
	public static final int TASKID_DOMAIN_CHECK_2 = UUID.randomUUID().hashCode();

	public ET_DomainCheck(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
