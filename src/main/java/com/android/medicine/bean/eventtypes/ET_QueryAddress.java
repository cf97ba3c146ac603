/*
 * Response event for address queries; TASKID_QUERY marks the general lookup and
 * TASKID_QUERY_VALIDADDRESS the valid-address lookup, told apart by taskId.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * 查询地址
 */
public class ET_QueryAddress extends ET_Base {

	public static final int TASKID_QUERY = java.util.UUID.randomUUID().hashCode();
	public static final int TASKID_QUERY_VALIDADDRESS = java.util.UUID.randomUUID().hashCode();

	public ET_QueryAddress(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
