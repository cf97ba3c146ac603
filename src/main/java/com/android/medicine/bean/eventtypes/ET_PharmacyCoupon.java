/*
 * Response event for the pharmacy coupon list, pairing the caller's task id with the server body.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * 药店优惠券列表
 * 
 * 
 */
public class ET_PharmacyCoupon extends ET_Base {
	public ET_PharmacyCoupon(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * Random at each process start; compare against it, never store it.
	 */
	public static final int TASKID_GET_PHARMACYCOUPON = java.util.UUID
			.randomUUID().hashCode(); // 获取红包列表
}
