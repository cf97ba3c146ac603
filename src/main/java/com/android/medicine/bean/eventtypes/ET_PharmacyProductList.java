/*
 * Response event for pharmacy product list requests: syncing, querying classifications and
 * querying discount packages, each told apart by its task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * 药店商品列表
 * 
 * 
 */
public class ET_PharmacyProductList extends ET_Base {
	
	public ET_PharmacyProductList(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * A separate random value from ET_PharmacyProductListSpecialLogic.TASKID_SYNC, despite the
	 * shared name.
	 */
	public static final int TASKID_SYNC = java.util.UUID.randomUUID().hashCode();
	public static final int QUERYCLASSIFY = java.util.UUID.randomUUID().hashCode();
	public static final int QUERYDISCOUNTPACKAGE =java.util.UUID.randomUUID().hashCode();
}
