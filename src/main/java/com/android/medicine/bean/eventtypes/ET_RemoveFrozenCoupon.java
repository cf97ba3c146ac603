/*
 * Event for the server answer to removing a frozen coupon, identified by the task id below.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 删除冻结优惠券
 *
 */
public class ET_RemoveFrozenCoupon extends ET_Base {

	/**
	 * Random per run, so compare it only within one process.
	 */
	public static final int TASKID_REMOVE_FROZEN_COUPON = UUID.randomUUID().hashCode();

	public ET_RemoveFrozenCoupon(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
