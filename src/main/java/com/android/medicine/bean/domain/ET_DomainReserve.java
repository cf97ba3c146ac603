/*
 * Event that carries a task id and a response body, passing both unchanged to the base event type.
 */
package com.android.medicine.bean.domain;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import java.util.UUID;

public class ET_DomainReserve extends ET_Base {
	/**
	 * The id is a random UUID's hash taken at class initialization, so it differs on every launch
	 * and is not a stable constant.
	 */
	public static final int TASKID_DOMAIN_RESERVE = UUID.randomUUID().hashCode();

	public ET_DomainReserve(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
