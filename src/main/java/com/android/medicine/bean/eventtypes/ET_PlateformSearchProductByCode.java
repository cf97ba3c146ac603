/*
 * Response event for a platform product search by barcode, holding the task id and the server
 * body.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * 平台搜索药品接口
 * 
 * 
 */
public class ET_PlateformSearchProductByCode extends ET_Base {

	public ET_PlateformSearchProductByCode(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
	/**
	 * Random at each process start.
	 */
	public static final int TASKID_BYBARCODE = java.util.UUID.randomUUID().hashCode();
}
