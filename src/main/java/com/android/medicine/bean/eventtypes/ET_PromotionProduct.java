/*
 * Response event for fetching promoted products, pairing the caller's task id with the server
 * body.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * 获取推广商品
 * 
 * 
 */
public class ET_PromotionProduct extends ET_Base {

	public ET_PromotionProduct(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * A separate random draw from the id with the same name in ET_PromotionProductList.
	 */
	public static final int TASKID_GET_PROMOTIONPRODUCT = java.util.UUID
			.randomUUID().hashCode();
}
